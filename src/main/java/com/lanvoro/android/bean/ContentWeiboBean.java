/*
 * Holds one eight-field post record as strings behind accessors that store and return values
 * unchanged, so unset fields read as null and nothing is checked. It is Serializable with no
 * declared serialVersionUID, so the version derives from the class shape, and changing fields or
 * public methods stops older serialized copies from loading.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentWeiboBean implements Serializable {
    private String content;
    private String createDate;
    private String id;
    private String imgUrl;
    private String isDeleted;
    private String lastUpdateTime;
    /**
     * publishDate, createDate and lastUpdateTime are separate text fields, and none is parsed or
     * kept in order with the others. Comparing them as dates therefore needs parsing first.
     */
    private String publishDate;
    private String weiboId;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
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

    public String getPublishDate() {
        return publishDate;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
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

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }
}
