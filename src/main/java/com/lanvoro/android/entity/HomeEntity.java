/*
 * Describes one home-feed item: the topic's ids, author, text, media links and durations, view,
 * like and comment counts, a hot number, the reader's like flag, and nested comment and like-user
 * lists. Like CircleListEntity, it extends MultiItemEntity, implements Serializable and stores
 * every scalar as an unvalidated String, but it has no topic_type, title or collection field. Each
 * field is null until its setter runs, and the getters hand back the stored references, lists
 * included.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页实体
 */
public class HomeEntity extends MultiItemEntity implements Serializable {

    /**
     * hot_num, viewcount, likes_count and comment_count are text, so arithmetic or numeric sorting
     * needs parsing first, since string order puts "100" before "99".
     */
    private String hot_num;
    /**
     * id and topic_id are separate fields with separate setters; nothing ties one to the other.
     */
    private String id;
    private String group_id;
    private String topic_id;
    private String viewcount;
    private String create_date;
    private String likes_count;
    private String group_name;
    private String nick_name;
    private String uid;
    private String comment_count;
    private String topic_url;
    private String avatar;
    /**
     * A string flag with no boolean conversion here; a flag that was never set reads as null, not
     * false.
     */
    private String is_likes;
    private String topic_content;
    /**
     * Video and voice durations are text in their source form; no unit conversion happens here.
     */
    private String video_time;
    private String video_url;
    private String video_pic;
    private String voice_url;
    private String voice_time;
    private String mod_id;
    /**
     * Returned by getComments without copying, so edits to the returned list change this item's
     * list.
     */
    private List<CommentEntity> comments;
    private List<LikeUserEntity> likes;

    /**
     * The same four codes as CircleListEntity, declared again; this class has no type field, so
     * nothing in its own code uses them.
     */
    public static final int IMAGE_TEXT = 1;
    public static final int VIDEO = 2;
    public static final int VOICE = 3;
    public static final int NEWS = 4;

    public String getAvatar() {
        return avatar;
    }

    public String getComment_count() {
        return comment_count;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getHot_num() {
        return hot_num;
    }

    public String getId() {
        return id;
    }

    public String getIs_likes() {
        return is_likes;
    }

    public List<LikeUserEntity> getLikes() {
        return likes;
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

    public String getTopic_content() {
        return topic_content;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_url() {
        return topic_url;
    }

    public String getUid() {
        return uid;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public String getVideo_time() {
        return video_time;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getViewcount() {
        return viewcount;
    }

    public String getVoice_time() {
        return voice_time;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setHot_num(String hot_num) {
        this.hot_num = hot_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_likes(String is_likes) {
        this.is_likes = is_likes;
    }

    public void setLikes(List<LikeUserEntity> likes) {
        this.likes = likes;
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

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_url(String topic_url) {
        this.topic_url = topic_url;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    public void setVoice_time(String voice_time) {
        this.voice_time = voice_time;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }
}
