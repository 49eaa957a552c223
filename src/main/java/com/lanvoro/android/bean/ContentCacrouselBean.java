/*
 * Holds one item's fields as a flat record: ids, dates, a title, image, video and source URLs,
 * counters, a deletion string and two untyped values. Setters come first and getters after, each a
 * direct field write or read with no checks, so every value is null until set. It is not
 * Serializable and holds no nested beans.
 */
package com.lanvoro.android.bean;

/**
 * 轮播图
 */

public class ContentCacrouselBean {
    /**
     * Field names are camelCase, unlike the snake_case names in the other beans of this package.
     */
    private String id;
    private String createDate;
    private String lastUpdateTime;
    private String sourceId;
    /**
     * The accessors are setVUploadDate and getVUploadDate, so by JavaBeans rules the property name
     * stays VUploadDate (two leading capitals are not lowered), not vUploadDate; the same holds
     * for VTime.
     */
    private String vUploadDate;
    /**
     * Counters such as upCount, downCount, commentCount, viewCount and favoriteCount are strings,
     * so arithmetic needs parsing: Integer.parseInt("12") gives 12, while null or non-numeric text
     * throws NumberFormatException.
     */
    private String upCount;
    private String title;
    private String imgUrl;
    /**
     * Kept as text; nothing here converts it to a number or a duration.
     */
    private String vTime;
    private String downCount;
    /**
     * Typed as Object, so it can hold any value; callers must check its runtime type with
     * instanceof before casting, or a ClassCastException follows.
     */
    private Object icoSharpness;
    private String userId;
    /**
     * A string, not a boolean, so comparing it to a literal is the caller's job and null is
     * possible.
     */
    private String isDeleted;
    private String commentCount;
    private String vid;
    private String sourceUrl;
    private String videoUrl;
    private String category;
    private String streamType;
    private String gameId;
    private String viewCount;
    /**
     * Same as icoSharpness: an untyped Object that needs a type check before use.
     */
    private Object videoIntro;
    private String favoriteCount;


    public void setId(String id) {
        this.id = id;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setVUploadDate(String vUploadDate) {
        this.vUploadDate = vUploadDate;
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setVTime(String vTime) {
        this.vTime = vTime;
    }

    public void setDownCount(String downCount) {
        this.downCount = downCount;
    }

    public void setIcoSharpness(Object icoSharpness) {
        this.icoSharpness = icoSharpness;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setVideoIntro(Object videoIntro) {
        this.videoIntro = videoIntro;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getId() {
        return id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getVUploadDate() {
        return vUploadDate;
    }

    public String getUpCount() {
        return upCount;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVTime() {
        return vTime;
    }

    public String getDownCount() {
        return downCount;
    }

    public Object getIcoSharpness() {
        return icoSharpness;
    }

    public String getUserId() {
        return userId;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getVid() {
        return vid;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getGameId() {
        return gameId;
    }

    public String getViewCount() {
        return viewCount;
    }

    public Object getVideoIntro() {
        return videoIntro;
    }

    public String getFavoriteCount() {
        return favoriteCount;
    }

}
