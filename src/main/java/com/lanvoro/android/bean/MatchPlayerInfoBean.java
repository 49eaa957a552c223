/*
 * Holds one player's profile as eleven text fields, reached from MatchPlayerBean and
 * MatchPlayerAdvanceBean through their player_info fields.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class MatchPlayerInfoBean implements Serializable {

    private String created_at;
    private String id;
    /**
     * latestHero is a single string, not a MatchHeroInfoBean, so it carries no hero details of its
     * own.
     */
    private String latestHero;
    /**
     * playerAge and worldRanking are text, so sorting players by ranking needs numeric parsing,
     * because string order puts "10" before "9".
     */
    private String playerAge;
    private String playerArea;
    private String playerIcon;
    private String playerName;
    private String stat;
    /**
     * teamId is plain text with no link to a team object here, so matching it against other team
     * ids is left to callers.
     */
    private String teamId;
    /**
     * Timestamps use snake_case and profile values camelCase, and Java serialization records field
     * names, so renaming one changes the stored form.
     */
    private String updated_at;
    private String worldRanking;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatestHero() {
        return latestHero;
    }

    public void setLatestHero(String latestHero) {
        this.latestHero = latestHero;
    }

    public String getPlayerAge() {
        return playerAge;
    }

    public void setPlayerAge(String playerAge) {
        this.playerAge = playerAge;
    }

    public String getPlayerArea() {
        return playerArea;
    }

    public void setPlayerArea(String playerArea) {
        this.playerArea = playerArea;
    }

    public String getPlayerIcon() {
        return playerIcon;
    }

    public void setPlayerIcon(String playerIcon) {
        this.playerIcon = playerIcon;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getWorldRanking() {
        return worldRanking;
    }

    public void setWorldRanking(String worldRanking) {
        this.worldRanking = worldRanking;
    }

}
