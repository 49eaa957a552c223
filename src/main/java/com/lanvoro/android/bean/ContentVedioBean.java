/*
 * Holds one video record of thirty-eight fields behind accessors that store and return values
 * unchanged, with no parsing, checks or defaults, so unset fields read as null. Counts such as
 * viewCount, upCount and commentCount are strings, and duration, icoSharpness, thumbnailV, uid and
 * videoIntro are typed Object, so callers must parse or type-check them before use. vTime and
 * vUploadDate each have two getter and two setter spellings over one field, so the spellings
 * cannot disagree. No serialVersionUID is declared, so changing fields or public methods alters
 * the derived version, and older serialized copies stop loading.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class ContentVedioBean implements Serializable {
    private String category;
    private String commentCount;
    private String createDate;
    private String description;
    private String downCount;
    /**
     * One of five Object fields. A caller reading a length from it must check whether it holds a
     * Number or a String before converting, since a cast to the wrong type throws
     * ClassCastException.
     */
    private Object duration;
    private String favoriteCount;
    private String gameId;
    private Object icoSharpness;
    private String id;
    private String imgUrl;
    private String isDeleted;
    private String lastUpdateTime;
    private String link;
    private String matchId;
    private String paid;
    private String player;
    /**
     * paid, published and state are strings, so any flag test compares text; calling equals on a
     * literal keeps a null field from throwing.
     */
    private String published;
    private String sourceId;
    /**
     * sourceUrl, videoUrl, link and imgUrl are plain strings kept independently; nothing here
     * checks them or chooses between them.
     */
    private String sourceUrl;
    private String state;
    private String streamType;
    private String tag;
    /**
     * thumbnail is a String while thumbnailV is an Object, and the two are set independently.
     */
    private String thumbnail;
    private Object thumbnailV;
    private String title;
    /**
     * uid (Object), userId and vuid are three separate fields, and no setter copies a value
     * between them.
     */
    private Object uid;
    private String upCount;
    private String userId;
    /**
     * Read and written through both getVTime/setVTime and getvTime/setvTime. All four use this one
     * field, so a value set through one spelling is returned by either getter.
     */
    private String vTime;
    /**
     * Shared the same way by getVUploadDate/setVUploadDate and getvUploadDate/setvUploadDate;
     * either setter overwrites what the other stored.
     */
    private String vUploadDate;
    private String vid;
    private Object videoIntro;
    private String videoUrl;
    /**
     * Text, so ranking videos by it with compareTo puts "10" before "9". Parse it with
     * Long.parseLong and handle NumberFormatException for null or non-numeric text.
     */
    private String viewCount;
    private String vuid;
    /**
     * Unlike vTime and vUploadDate, vUseravater and vUsername have only the lowercase-v accessors.
     */
    private String vUseravater;
    private String vUsername;

    public String getCategory() {
        return category;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getDownCount() {
        return downCount;
    }

    public Object getDuration() {
        return duration;
    }

    public String getFavoriteCount() {
        return favoriteCount;
    }

    public String getGameId() {
        return gameId;
    }

    public Object getIcoSharpness() {
        return icoSharpness;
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

    public String getMatchId() {
        return matchId;
    }

    public String getPaid() {
        return paid;
    }

    public String getPlayer() {
        return player;
    }

    public String getPublished() {
        return published;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getState() {
        return state;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getTag() {
        return tag;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Object getThumbnailV() {
        return thumbnailV;
    }

    public String getTitle() {
        return title;
    }

    public Object getUid() {
        return uid;
    }

    public String getUpCount() {
        return upCount;
    }

    public String getUserId() {
        return userId;
    }

    public String getVTime() {
        return vTime;
    }

    public String getVUploadDate() {
        return vUploadDate;
    }

    public String getVid() {
        return vid;
    }

    public Object getVideoIntro() {
        return videoIntro;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getVuid() {
        return vuid;
    }

    public String getvTime() {
        return vTime;
    }

    public String getvUploadDate() {
        return vUploadDate;
    }

    public String getvUseravater() {
        return vUseravater;
    }

    public String getvUsername() {
        return vUsername;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownCount(String downCount) {
        this.downCount = downCount;
    }

    /**
     * Stores the reference as passed without copying, so a mutable value set here is shared with
     * the caller.
     */
    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setIcoSharpness(Object icoSharpness) {
        this.icoSharpness = icoSharpness;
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

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnailV(Object thumbnailV) {
        this.thumbnailV = thumbnailV;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(Object uid) {
        this.uid = uid;
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Writes the same field as setvTime, so whichever setter runs last wins.
     */
    public void setVTime(String vTime) {
        this.vTime = vTime;
    }

    /**
     * Writes the same field as setvUploadDate, so whichever setter runs last wins.
     */
    public void setVUploadDate(String vUploadDate) {
        this.vUploadDate = vUploadDate;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoIntro(Object videoIntro) {
        this.videoIntro = videoIntro;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setVuid(String vuid) {
        this.vuid = vuid;
    }

    public void setvTime(String vTime) {
        this.vTime = vTime;
    }

    public void setvUploadDate(String vUploadDate) {
        this.vUploadDate = vUploadDate;
    }

    public void setvUseravater(String vUseravater) {
        this.vUseravater = vUseravater;
    }

    public void setvUsername(String vUsername) {
        this.vUsername = vUsername;
    }
}
