/*
 * Holds an eight-field team record as strings behind accessor pairs that store and return each
 * value as given; no field is checked or defaulted, so unset ones read as null. It is Serializable
 * with no declared serialVersionUID, so the runtime derives the version from the class shape, and
 * changing fields or public methods stops older serialized copies from loading.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentTeamBean implements Serializable {
    /**
     * areaUrl, teamImgUrl and teamUrl are plain strings; nothing here checks that they form valid
     * URLs.
     */
    private String areaUrl;
    private String createDate;
    private String id;
    private String isDeleted;
    private String lastUpdateTime;
    private String teamImgUrl;
    private String teamName;
    private String teamUrl;

    public String getAreaUrl() {
        return areaUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getTeamImgUrl() {
        return teamImgUrl;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamUrl() {
        return teamUrl;
    }

    public void setAreaUrl(String areaUrl) {
        this.areaUrl = areaUrl;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setTeamImgUrl(String teamImgUrl) {
        this.teamImgUrl = teamImgUrl;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamUrl(String teamUrl) {
        this.teamUrl = teamUrl;
    }
}
