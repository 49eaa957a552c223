/*
 * Describes one topic in a circle's topic list: author details, text and media links, counts, the
 * reader's like and collection flags, and nested comment and like-user lists. It extends
 * MultiItemEntity and implements Serializable. Every scalar is a String with a plain getter and
 * setter and no checks, so each field is null until set. Video and voice each have their own URL
 * and duration fields, and the four int constants give numeric codes for the kinds of topic.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子主题列表实体
 */

public class CircleListEntity extends MultiItemEntity implements Serializable {

    private String good;
    private String topic_id;
    private String tg_id;
    private String uid;
    private String avatar;
    private String nick_name;
    private String comment_count;
    private String topic_content;
    private String group_name;
    private String topic_title;
    /**
     * Stored as a String, while IMAGE_TEXT, VIDEO, VOICE and NEWS are ints; nothing in this class
     * converts between them, so a caller comparing the two must parse this value first, e.g. "2"
     * parsed to 2 matches VIDEO.
     */
    private String topic_type;
    private String topic_url;
    private String create_date;
    /**
     * Counts such as this and comment_count are text, so changing one means parsing it, adjusting
     * the number and writing it back through the setter, e.g. "7" becomes "8".
     */
    private String likes_count;
    private String gender;
    private String video_url;
    /**
     * A duration is kept as text in whatever form it arrives; the class does no time conversion.
     */
    private String video_time;
    private String mod_id;
    private String introduction;
    private String video_pic;
    private String voice_url;
    private String voice_time;
    /**
     * Flags are strings, not booleans, so a test for a set flag must compare against the expected
     * text; a flag that was never set reads as null.
     */
    private String is_likes;
    private String is_collection;
    /**
     * The getters return these list references themselves, so changes a caller makes to a returned
     * list show in this entity; both lists are null until set.
     */
    private List<CommentEntity> comments;
    private List<LikeUserEntity> likes;

    /**
     * Four fixed codes, 1 to 4, one per kind of topic; the same values are declared separately in
     * HomeEntity, so a change here does not carry over.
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

    public String getGender() {
        return gender;
    }

    public String getGood() {
        return good;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIs_collection() {
        return is_collection;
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

    public String getTg_id() {
        return tg_id;
    }

    public String getTopic_content() {
        return topic_content;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public String getTopic_type() {
        return topic_type;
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

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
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

    public void setTg_id(String tg_id) {
        this.tg_id = tg_id;
    }

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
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

    public void setVoice_time(String voice_time) {
        this.voice_time = voice_time;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }
}
