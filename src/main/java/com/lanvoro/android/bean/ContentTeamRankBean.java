/*
 * Carries one row of per-team statistics as twenty-one fields, all strings except mvp. Accessors
 * store and return values as given, so no figure here is derived: winRate is not recomputed from
 * win and failure, nor kda from killHero, death and assist, and they can disagree if set
 * separately. Numbers are held as text, so callers must parse them and handle null or non-numeric
 * values. No serialVersionUID is declared, so the derived version changes with any change to
 * fields or public methods.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentTeamRankBean implements Serializable {
    private String assist;
    private String averageTotalMoney;
    private String createDate;
    private String death;
    private String failure;
    private String id;
    /**
     * A String flag, so call equals on the literal rather than on this field; a null field then
     * yields false instead of a NullPointerException.
     */
    private String isDeleted;
    private String kda;
    private String killHero;
    private String lastUpdateTime;
    private String matchId;
    /**
     * The only Object field, so any value can be stored and callers must check its type before
     * casting. It must also be serializable when this bean is serialized, or writeObject throws
     * NotSerializableException.
     */
    private Object mvp;
    /**
     * Text, so sorting rows by score with compareTo puts "10" before "9" unless the values are
     * parsed first.
     */
    private String score;
    private String teamArea;
    private String teamIcon;
    private String teamId;
    private String teamName;
    private String totalMoney;
    private String totalOneComp;
    private String win;
    /**
     * A caller checking this against win and failure must parse both and guard against a zero
     * total. For example, with win "3" and failure "1", 3 / (3 + 1) gives 0.75 in floating point
     * but 0 with integer division.
     */
    private String winRate;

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

    public String getFailure() {
        return failure;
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

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getMatchId() {
        return matchId;
    }

    public Object getMvp() {
        return mvp;
    }

    public String getScore() {
        return score;
    }

    public String getTeamArea() {
        return teamArea;
    }

    public String getTeamIcon() {
        return teamIcon;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getTotalOneComp() {
        return totalOneComp;
    }

    public String getWin() {
        return win;
    }

    public String getWinRate() {
        return winRate;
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

    public void setFailure(String failure) {
        this.failure = failure;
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

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMvp(Object mvp) {
        this.mvp = mvp;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTeamArea(String teamArea) {
        this.teamArea = teamArea;
    }

    public void setTeamIcon(String teamIcon) {
        this.teamIcon = teamIcon;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalOneComp(String totalOneComp) {
        this.totalOneComp = totalOneComp;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }
}
