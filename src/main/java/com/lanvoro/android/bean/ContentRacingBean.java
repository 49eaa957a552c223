/*
 * Holds a fourteen-field event record behind accessors that store and return values unchanged,
 * with no parsing, checks or defaults, so unset fields read as null. imgUrl, link and
 * matchEventLink are plain strings, so nothing here confirms they form valid URLs. It is
 * Serializable with no declared serialVersionUID, so the version derives from the class shape, and
 * changing fields or public methods stops older serialized copies from loading.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentRacingBean implements Serializable {
    /**
     * Object rather than String, so any value can be stored and callers must check its runtime
     * type before casting. It must also be serializable when this bean is serialized, or
     * writeObject throws NotSerializableException.
     */
    private Object createDate;
    private String id;
    private String imgUrl;
    private String isDeleted;
    private String lastUpdateTime;
    private String link;
    private String matchEventLink;
    private String matchName;
    private String matchNum;
    private String matchTime;
    /**
     * Text, so ordering records by it with compareTo puts "10" before "9" unless it is parsed
     * first.
     */
    private String sequenceNum;
    /**
     * teamId and teamIdR are two separate fields with separate accessors; neither setter touches
     * the other.
     */
    private String teamId;
    private String teamIdR;
    private String title;

    public Object getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLink() {
        return link;
    }

    public String getMatchEventLink() {
        return matchEventLink;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getMatchNum() {
        return matchNum;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getSequenceNum() {
        return sequenceNum;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamIdR() {
        return teamIdR;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMatchEventLink(String matchEventLink) {
        this.matchEventLink = matchEventLink;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setMatchNum(String matchNum) {
        this.matchNum = matchNum;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setSequenceNum(String sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamIdR(String teamIdR) {
        this.teamIdR = teamIdR;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
