/*
 * Holds one content record as plain fields and has no logic of its own. Each setter stores its
 * argument unchanged, and each getter returns the stored reference, so a field reads back as null
 * until something sets it. Every count, date and flag is a String, and five fields are typed
 * Object, so callers must parse or type-check what they read. Because the class is Serializable,
 * every field value becomes part of its serialized form, including the nested UserBean and
 * whatever sits in the Object fields.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or renaming a field or method changes that value, and streams written before
 * the change then fail to read with InvalidClassException.
 */
public class ContentWholeBean implements Serializable {

    private String id;
    private String name;
    /**
     * upCount, downCount, commentCount, viewCount and favoriteCount are Strings, so an unset count
     * is null rather than 0. Arithmetic needs a parse, which throws NumberFormatException on text
     * such as "12k" while "12" gives 12.
     */
    private String upCount;
    /**
     * The accessors for vTime, vUsername, vUseravater and vUploadDate keep the lower-case letter
     * after get and set (getvTime, setvUsername), so call sites must use that exact spelling.
     */
    private String vTime;
    private String downCount;
    private String title;
    private String category;
    private String description;
    private String gameId;
    private String imgUrl;
    private String videoUrl;
    private String commentCount;
    private String link;
    private String summary;
    private String vuid;
    private String vUsername;
    private String vUseravater;
    /**
     * created_at, CreateDate, updated_at, lastUpdateTime, publishDate and vUploadDate are separate
     * fields. Setting one never fills another, and none of them is checked against a date format.
     */
    private String created_at;
    private String vUploadDate;
    private String viewCount; 
    private String master_tag;
    private String master_name;
    /**
     * The Object-typed fields (icoSharpness, duration, uid, thumbnailV, videoIntro) accept any
     * value, so a reader must check the runtime type, for example with instanceof, before casting,
     * or a ClassCastException follows. When the bean is serialized, the stored object must itself
     * be Serializable, or writeObject throws NotSerializableException.
     */
    private Object icoSharpness;
    private String favoriteCount;
    private String tag;
    private String weight;
    private String state;
    private String tag_type;
    private String updated_at;
    private String source;
    private Object duration;
    private String sourceId;
    private String isDeleted;
    private String parent_tag;
    private String player;
    private String thumbnail;
    private String newsId;
    private String matchId;
    private String paid;
    private Object uid;
    private String lastUpdateTime;
    private String cover;
    private String publishDate;
    /**
     * setUser stores the given UserBean reference without copying it, so later changes to that
     * object show through getUser. That object must also be serializable whenever this bean is
     * written.
     */
    private UserBean user;
    private Object thumbnailV;
    private String sourceUrl;
    /**
     * CreateDate starts with a capital letter, unlike the other fields. Its setter parameter has
     * the same name, which is why the assignment needs this.CreateDate to reach the field.
     */
    private String CreateDate;
    private String stat;
    private String content;
    private String streamType;
    private String published;

    public String getCategory() {
        return category;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getCreated_at() {
        return created_at;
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

    public String getMaster_name() {
        return master_name;
    }

    public String getMaster_tag() {
        return master_tag;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getName() {
        return name;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getPaid() {
        return paid;
    }

    public String getParent_tag() {
        return parent_tag;
    }

    public String getPlayer() {
        return player;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPublished() {
        return published;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getStat() {
        return stat;
    }

    public String getState() {
        return state;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag() {
        return tag;
    }

    public String getTag_type() {
        return tag_type;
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

    public String getUpdated_at() {
        return updated_at;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * getUserId, getVid and getVideoIntro read fields declared at the bottom of the class. Java
     * lets methods use fields declared later, so their position does not change how these
     * accessors behave.
     */
    public String getUserId() {
        return userId;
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

    public String getWeight() {
        return weight;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownCount(String downCount) {
        this.downCount = downCount;
    }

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

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public void setMaster_tag(String master_tag) {
        this.master_tag = master_tag;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setParent_tag(String parent_tag) {
        this.parent_tag = parent_tag;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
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

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public void setWeight(String weight) {
        this.weight = weight;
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
    /**
     * userId, vid and videoIntro are ordinary instance fields like the rest and read null until
     * set. videoIntro is typed Object and needs the same type check as the other Object fields.
     */
    private String userId;
    private String vid;
    private Object videoIntro;


}
