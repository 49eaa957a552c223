/*
 * Extends VideoEntity with the detail-view data for one video: uploader details, counts of views,
 * likes, comments and barrage, a duration, an uploaded-file URL, a comment list, and three
 * UserStatusEntity objects for like, collection and comment state. The getters and setters for
 * createdate, imgurl, mod_id, sourceurl, title, video_id and videourl read and write fields
 * declared in VideoEntity, so those fields must stay visible to this subclass.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 视频详情实体
 */

public class VideoDetailEntity extends VideoEntity {

    private String uid;
    private String avatar;
    private String nick_name;
    /**
     * Counts are text here, so any numeric work on them needs parsing first.
     */
    private String viewcount;
    /**
     * Kept separate from the inherited videourl; nothing here chooses between the two.
     */
    private String upload_video_url;
    private String likes_count;
    /**
     * is_likes and likes_count sit beside the likes object; setting one never changes the other.
     */
    private String is_likes;
    private String comment_count;
    private String barrage_count;
    /**
     * The duration is stored as text with no unit conversion.
     */
    private String vtime;
    private List<CommentEntity> comments;
    /**
     * likes, collection and comment have getters only; no method in this class assigns them.
     */
    private UserStatusEntity likes;
    private UserStatusEntity collection;
    private UserStatusEntity comment;

    public String getAvatar() {
        return avatar;
    }

    public String getBarrage_count() {
        return barrage_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    /**
     * Returns the stored list itself, so a caller's edits to it change this entity.
     */
    public List<CommentEntity> getComments() {
        return comments;
    }

    /**
     * Returns the inherited field directly, so the value is the same one VideoEntity's own code
     * sees.
     */
    public String getCreatedate() {
        return createdate;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getIs_likes() {
        return is_likes;
    }

    public String getLikes_count() {
        return likes_count;
    }

    public String getMod_id() {
        return mod_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getUpload_video_url() {
        return upload_video_url;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getViewcount() {
        return viewcount;
    }

    public String getVtime() {
        return vtime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBarrage_count(String barrage_count) {
        this.barrage_count = barrage_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIs_likes(String is_likes) {
        this.is_likes = is_likes;
    }

    public void setLikes_count(String likes_count) {
        this.likes_count = likes_count;
    }

    public void setMod_id(String mod_id) {
        this.mod_id = mod_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpload_video_url(String upload_video_url) {
        this.upload_video_url = upload_video_url;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    public void setVtime(String vtime) {
        this.vtime = vtime;
    }

    public UserStatusEntity getLikes() {
        return likes;
    }

    public UserStatusEntity getCollection() {
        return collection;
    }

    public UserStatusEntity getComment() {
        return comment;
    }
}
