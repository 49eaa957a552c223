/*
 * Holds one record of eleven text values, each read and written through a matching getter and
 * setter with no conversion or checks. It implements Serializable, so the whole object can be
 * written and read back with standard Java serialization.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentDataBean implements Serializable {

    /**
     * Every field, dates and times included, is a String and starts as null until its setter runs.
     * Parsing into numbers or dates is left to whoever reads the bean.
     */
    private String createDate;
    private String eventDate;
    private String eventName;
    private String gameTime;
    private String id;
    /**
     * isDeleted is kept as text rather than a boolean, so any test on it is a string comparison.
     */
    private String isDeleted;
    private String lastUpdateTime;
    /**
     * lplId is stored as given alongside id, and nothing here links the two.
     */
    private String lplId;
    private String partName;
    private String result;
    private String teamName;

    public String getCreateDate() {
        return createDate;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getEventName() {
        return eventName;
    }

    public String getGameTime() {
        return gameTime;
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

    public String getLplId() {
        return lplId;
    }

    public String getPartName() {
        return partName;
    }

    public String getResult() {
        return result;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setGameTime(String gameTime) {
        this.gameTime = gameTime;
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

    public void setLplId(String lplId) {
        this.lplId = lplId;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Like every setter in this class, this accepts null and overwrites the earlier value without
     * checking.
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
