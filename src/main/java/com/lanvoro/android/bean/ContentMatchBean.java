/*
 * Holds one record of twenty-three data fields plus a showTitla flag, each reached through a
 * getter and setter pair that passes values through unchanged. The data fields are Strings except
 * createDate, which is Object, and several come in pairs where the second field ends in R. It
 * implements Serializable, so standard Java serialization of the whole bean needs createDate to
 * hold a serializable object or null.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentMatchBean implements Serializable {
    /**
     * showTitla is the only field with an initializer and the only boolean. A new bean starts with
     * it false until setShowTitla is called.
     */
    private boolean showTitla = false;

    private String agendaName;
    private String agendaStat;
    /**
     * createDate is Object, while created_at and lastUpdateTime are Strings, so these date-like
     * fields need different handling and nothing keeps them in step.
     */
    private Object createDate;
    private String created_at;
    private String id;
    private String lastUpdateTime;
    /**
     * liveUrl is stored as any string, and no format check is made.
     */
    private String liveUrl;
    private String matchHistory;
    private String matchId;
    private String matchName;
    /**
     * matchNum/matchNumR, teamId/teamIdR and teamName/teamNameR are independent pairs. Setting one
     * side never changes the other, so each side is filled separately.
     */
    private String matchNum;
    private String matchNumR;
    private String matchTime;
    /**
     * sequenceNum and totalSequence are numbers kept as text. A string comparison puts "10" before
     * "9", so parse them before ordering or comparing.
     */
    private String sequenceNum;
    private String startTime;
    private String stat;
    private String teamId;
    private String teamIdR;
    private String teamName;
    private String teamNameR;
    private String title;
    private String totalSequence;
    private String updated_at;

    /**
     * The boolean getter uses the is prefix, unlike the get-prefixed getters for every other
     * field.
     */
    public boolean isShowTitla() {
        return showTitla;
    }

    public void setShowTitla(boolean showTitla) {
        this.showTitla = showTitla;
    }

    public String getAgendaName() {
        return agendaName;
    }

    public String getAgendaStat() {
        return agendaStat;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getMatchHistory() {
        return matchHistory;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getMatchNum() {
        return matchNum;
    }

    public String getMatchNumR() {
        return matchNumR;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getSequenceNum() {
        return sequenceNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStat() {
        return stat;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamIdR() {
        return teamIdR;
    }


    public String getTeamName() {
        return teamName;
    }

    public String getTeamNameR() {
        return teamNameR;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalSequence() {
        return totalSequence;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setAgendaName(String agendaName) {
        this.agendaName = agendaName;
    }

    public void setAgendaStat(String agendaStat) {
        this.agendaStat = agendaStat;
    }

    /**
     * Accepts any object and stores the reference as given.
     */
    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setMatchHistory(String matchHistory) {
        this.matchHistory = matchHistory;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setMatchNum(String matchNum) {
        this.matchNum = matchNum;
    }

    public void setMatchNumR(String matchNumR) {
        this.matchNumR = matchNumR;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setSequenceNum(String sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamIdR(String teamIdR) {
        this.teamIdR = teamIdR;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamNameR(String teamNameR) {
        this.teamNameR = teamNameR;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalSequence(String totalSequence) {
        this.totalSequence = totalSequence;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
