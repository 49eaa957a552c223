/*
 * Carries one row of per-player statistics as twenty-three string fields, holding identifiers in
 * matchId, playerId and matchPlayerId but no references to other objects. Accessors store and
 * return each value unchanged, so nothing here works out averages or ratios; kda is kept as set
 * and never computed from killHero, death and assist. Every figure is text, so sorting or summing
 * needs parsing first, and the caller must handle null or non-numeric values. No serialVersionUID
 * is declared, so the derived version changes with any change to fields or public methods.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentPlayerRankBean implements Serializable {
    /**
     * Stored as text. A caller that divides totalMoney by this value to check averageTotalMoney
     * must parse both and guard against null, non-numeric text and zero, because Integer.parseInt
     * throws NumberFormatException on such text and integer division by zero throws
     * ArithmeticException.
     */
    private String appearance;
    private String assist;
    /**
     * Stored as set and not recomputed from totalMoney and appearance, so updating either of those
     * leaves this value unchanged.
     */
    private String averageTotalMoney;
    private String createDate;
    private String death;
    private String displayScore;
    /**
     * gamePositionId and gamePositionName are set separately, so nothing keeps the two consistent.
     */
    private String gamePositionId;
    private String gamePositionName;
    private String id;
    /**
     * A String flag, so test it with equals called on the literal; that way a null field yields
     * false rather than a NullPointerException.
     */
    private String isDeleted;
    /**
     * Set independently of killHero, death and assist, so changing those fields leaves this value
     * as it was.
     */
    private String kda;
    private String killHero;
    private String killSoldiers;
    private String lastUpdateTime;
    private String matchId;
    private String matchPlayerId;
    private String mostHero;
    private String playerArea;
    private String playerGameName;
    private String playerIcon;
    private String playerId;
    private String teamName;
    private String totalMoney;

    public String getAppearance() {
        return appearance;
    }

    public String getAssist() {
        return assist;
    }

    public String getAverageTotalMoney() {
        return averageTotalMoney;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDeath() {
        return death;
    }

    public String getDisplayScore() {
        return displayScore;
    }

    public String getGamePositionId() {
        return gamePositionId;
    }

    public String getGamePositionName() {
        return gamePositionName;
    }

    public String getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getKda() {
        return kda;
    }

    public String getKillHero() {
        return killHero;
    }

    public String getKillSoldiers() {
        return killSoldiers;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchPlayerId() {
        return matchPlayerId;
    }

    public String getMostHero() {
        return mostHero;
    }

    public String getPlayerArea() {
        return playerArea;
    }

    public String getPlayerGameName() {
        return playerGameName;
    }

    public String getPlayerIcon() {
        return playerIcon;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public void setAssist(String assist) {
        this.assist = assist;
    }

    public void setAverageTotalMoney(String averageTotalMoney) {
        this.averageTotalMoney = averageTotalMoney;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDeath(String death) {
        this.death = death;
    }

    public void setDisplayScore(String displayScore) {
        this.displayScore = displayScore;
    }

    public void setGamePositionId(String gamePositionId) {
        this.gamePositionId = gamePositionId;
    }

    public void setGamePositionName(String gamePositionName) {
        this.gamePositionName = gamePositionName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    public void setKillHero(String killHero) {
        this.killHero = killHero;
    }

    public void setKillSoldiers(String killSoldiers) {
        this.killSoldiers = killSoldiers;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchPlayerId(String matchPlayerId) {
        this.matchPlayerId = matchPlayerId;
    }

    public void setMostHero(String mostHero) {
        this.mostHero = mostHero;
    }

    public void setPlayerArea(String playerArea) {
        this.playerArea = playerArea;
    }

    public void setPlayerGameName(String playerGameName) {
        this.playerGameName = playerGameName;
    }

    public void setPlayerIcon(String playerIcon) {
        this.playerIcon = playerIcon;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
