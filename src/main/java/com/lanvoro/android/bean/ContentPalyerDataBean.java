/*
 * Holds one record as eight private fields behind get and set pairs that store and return each
 * value unchanged, with no checks or defaults, so every field stays null until set. It is
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape;
 * changing fields or public methods alters it, and older serialized copies then fail to load.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentPalyerDataBean implements Serializable {
    /**
     * Declared Object, so any value fits here. Callers must check its runtime type before casting,
     * and it must itself be serializable when this bean is serialized.
     */
    private Object createDate;
    private String id;
    private String lastUpdateTime;
    private String matchName;
    private String matchNum;
    private String matchTime;
    private String sequenceNum;
    private String title;

    public Object getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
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

    public String getTitle() {
        return title;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
