/*
 * Holds a nine-field record as strings behind accessor pairs that store and return values
 * unchanged; nothing is computed, checked or defaulted, so unset fields read as null. It is
 * Serializable without a declared serialVersionUID, so the version derives from the class shape,
 * and changing fields or public methods stops older serialized copies from loading.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentPlayerInfoBean implements Serializable {
    private String createDate;
    private String dan;
    private String id;
    /**
     * A String, not a boolean, so a flag test must compare text. Calling equals on a literal with
     * this field as the argument returns false for null, whereas calling equals on a null field
     * throws NullPointerException.
     */
    private String isDeleted;
    private String lastUpdateTime;
    private String link;
    private String name;
    private String national;
    private String winning;

    public String getCreateDate() {
        return createDate;
    }

    public String getDan() {
        return dan;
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

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getNational() {
        return national;
    }

    public String getWinning() {
        return winning;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDan(String dan) {
        this.dan = dan;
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

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNational(String national) {
        this.national = national;
    }

    public void setWinning(String winning) {
        this.winning = winning;
    }
}
