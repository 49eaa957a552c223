/*
 * Carries one forum post together with its poster's profile and four per-action status objects,
 * all as mutable fields with plain getters and setters. Collection, likes, commiserate and comment
 * each hold a UserStatusEntity, which pairs a count with a status string, so a screen can show
 * counts and state from one object. It implements Serializable, so it can be passed whole through
 * an Intent or Bundle. That works because UserStatusEntity is also Serializable and every other
 * field is a String.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

public class PostsEntity implements Serializable {
    //帖子模块ID
    private String mod_id;
    //每条帖子内容
    private String topic_content;
    //收藏状态
    private UserStatusEntity collection;
    //点赞状态
    private UserStatusEntity likes;
    //吐槽状态
    private UserStatusEntity commiserate;
    //评论状态
    private UserStatusEntity comment;
    //创建日期
    private String create_date;
    /**
     * Stored exactly as given; no set of allowed values is enforced here.
     */
    private String gender;
    //发帖人ID
    private String uid;
    //昵称
    private String nick_name;
    private String avatar;
    private String introduction;
    //标题
    private String topic_title;
    //链接URL
    private String topic_url;
    //帖子ID
    private String topic_id;
    /**
     * The view count is kept as text, so parse it before comparing or adding. Compared as strings,
     * "10" sorts before "9".
     */
    private String viewcount;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Null until it is set, so a caller reading getNumbers or getStatus on the result must check
     * for null first.
     */
    public UserStatusEntity getCollection() {
        return collection;
    }

    public UserStatusEntity getComment() {
        return comment;
    }

    public UserStatusEntity getCommiserate() {
        return commiserate;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getGender() {
        return gender;
    }

    public String getIntroduction() {
        return introduction;
    }

    public UserStatusEntity getLikes() {
        return likes;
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

    public String getTopic_title() {
        return topic_title;
    }

    public String getTopic_url() {
        return topic_url;
    }

    public String getUid() {
        return uid;
    }

    public String getViewcount() {
        return viewcount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCollection(UserStatusEntity collection) {
        this.collection = collection;
    }

    public void setComment(UserStatusEntity comment) {
        this.comment = comment;
    }

    public void setCommiserate(UserStatusEntity commiserate) {
        this.commiserate = commiserate;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLikes(UserStatusEntity likes) {
        this.likes = likes;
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

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public void setTopic_url(String topic_url) {
        this.topic_url = topic_url;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }
}
