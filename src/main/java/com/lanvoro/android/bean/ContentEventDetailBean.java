/*
 * Carries one detail record of twenty-six text values covering event, team, player and hero
 * fields, plus a dataType string. Each value passes through a plain getter and setter pair
 * unchanged. Being Serializable, the object can be written and read back whole with standard Java
 * serialization, which works here because every field is a String.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentEventDetailBean implements Serializable {

    /**
     * banHeroIcon and banHeroName form a pair separate from heroIcon and heroName. Nothing keeps
     * an icon and its name in step, because each setter changes only its own field.
     */
    private String banHeroIcon;
    private String banHeroName;
    private String createDate;
    /**
     * dataType is a free string, and no set of allowed values is enforced here.
     */
    private String dataType;
    private String eventDate;
    private String eventName;
    private String export;
    private String gameTime;
    /**
     * gold and totalGold, like kdaValue, killSoldiers and totalHead, are kept as text. Adding them
     * as Strings concatenates, so "5" + "3" gives "53", not 8. Parse them before doing arithmetic;
     * Integer.parseInt throws on null or non-numeric content.
     */
    private String gold;
    private String heroIcon;
    private String heroName;
    private String id;
    /**
     * isDeleted is text, not a boolean, so tests on it are string comparisons.
     */
    private String isDeleted;
    private String kdaValue;
    private String killSoldiers;
    private String lastEquipment;
    private String lastUpdateTime;
    /**
     * lplId and lprId are two distinct identifier fields with near-identical names, each with its
     * own getter and setter, so check which one a caller reads.
     */
    private String lplId;
    private String lprId;
    private String playerName;
    private String result;
    private String summonerSkill;
    private String teamName;
    private String totalGold;
    private String totalHead;
    private String trap;

    public String getBanHeroIcon() {
        return banHeroIcon;
    }

    public String getBanHeroName() {
        return banHeroName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDataType() {
        return dataType;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getEventName() {
        return eventName;
    }

    public String getExport() {
        return export;
    }

    public String getGameTime() {
        return gameTime;
    }

    public String getGold() {
        return gold;
    }

    public String getHeroIcon() {
        return heroIcon;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getKdaValue() {
        return kdaValue;
    }

    public String getKillSoldiers() {
        return killSoldiers;
    }

    public String getLastEquipment() {
        return lastEquipment;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLplId() {
        return lplId;
    }

    public String getLprId() {
        return lprId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getResult() {
        return result;
    }

    public String getSummonerSkill() {
        return summonerSkill;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTotalGold() {
        return totalGold;
    }

    public String getTotalHead() {
        return totalHead;
    }

    public String getTrap() {
        return trap;
    }

    public void setBanHeroIcon(String banHeroIcon) {
        this.banHeroIcon = banHeroIcon;
    }

    public void setBanHeroName(String banHeroName) {
        this.banHeroName = banHeroName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setExport(String export) {
        this.export = export;
    }

    public void setGameTime(String gameTime) {
        this.gameTime = gameTime;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setHeroIcon(String heroIcon) {
        this.heroIcon = heroIcon;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setKdaValue(String kdaValue) {
        this.kdaValue = kdaValue;
    }

    public void setKillSoldiers(String killSoldiers) {
        this.killSoldiers = killSoldiers;
    }

    public void setLastEquipment(String lastEquipment) {
        this.lastEquipment = lastEquipment;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLplId(String lplId) {
        this.lplId = lplId;
    }

    public void setLprId(String lprId) {
        this.lprId = lprId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSummonerSkill(String summonerSkill) {
        this.summonerSkill = summonerSkill;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTotalGold(String totalGold) {
        this.totalGold = totalGold;
    }

    public void setTotalHead(String totalHead) {
        this.totalHead = totalHead;
    }

    /**
     * As with every setter here, the argument is stored as given, null included, replacing any
     * earlier value.
     */
    public void setTrap(String trap) {
        this.trap = trap;
    }
}
