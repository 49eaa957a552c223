/*
 * Carries a player record of eleven text fields through plain accessors that store and return each
 * value as given, with no parsing or validation. Every field is a String, including playerAge and
 * worldRanking, so callers must parse them and handle null or non-numeric text themselves. No
 * serialVersionUID is declared, so changing fields or public methods changes the derived version,
 * and older serialized copies no longer load.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentPlayerBean implements Serializable {
    private String created_at;
    private String id;
    private String latestHero;
    private String playerAge;
    private String playerArea;
    private String playerIcon;
    private String playerName;
    private String stat;
    private String teamId;
    private String updated_at;
    /**
     * Held as text, so comparing two rankings with String.compareTo orders them character by
     * character. For example, "10" sorts before "9" unless the caller parses them first.
     */
    private String worldRanking;

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getLatestHero() {
        return latestHero;
    }

    public String getPlayerAge() {
        return playerAge;
    }

    public String getPlayerArea() {
        return playerArea;
    }

    public String getPlayerIcon() {
        return playerIcon;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getStat() {
        return stat;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getWorldRanking() {
        return worldRanking;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatestHero(String latestHero) {
        this.latestHero = latestHero;
    }

    public void setPlayerAge(String playerAge) {
        this.playerAge = playerAge;
    }

    public void setPlayerArea(String playerArea) {
        this.playerArea = playerArea;
    }

    public void setPlayerIcon(String playerIcon) {
        this.playerIcon = playerIcon;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWorldRanking(String worldRanking) {
        this.worldRanking = worldRanking;
    }
}
