/*
 * Holds one comment: its author, an optional reply target, the text, the creation date, and a like
 * count and flag, all as strings with plain accessors. It is Serializable and is the element type
 * of the comment lists in CircleListEntity, CommentInfoEntity, HomeEntity and VideoDetailEntity.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

/**
 * 评论实体
 */

public class CommentEntity implements Serializable{

    private String id;
    private String uid;
    /**
     * The like count stays text and is separate from comment_is_like, so a caller that changes the
     * flag must parse, adjust and rewrite the count itself.
     */
    private String comment_like_count;
    /**
     * to_uid and to_nick_name are set independently of uid and of each other; nothing here checks
     * that they are present together or that they differ from the author.
     */
    private String to_uid;
    private String comment_is_like;
    private String avatar;
    private String nick_name;
    private String content;
    private String create_date;
    private String to_nick_name;
    private String pid;

    public String getAvatar() {
        return avatar;
    }

    public String getComment_is_like() {
        return comment_is_like;
    }

    public String getComment_like_count() {
        return comment_like_count;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getId() {
        return id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPid() {
        return pid;
    }

    public String getTo_nick_name() {
        return to_nick_name;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment_is_like(String comment_is_like) {
        this.comment_is_like = comment_is_like;
    }

    public void setComment_like_count(String comment_like_count) {
        this.comment_like_count = comment_like_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTo_nick_name(String to_nick_name) {
        this.to_nick_name = to_nick_name;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /** The item the comment belongs to. */
    private String topic_id;

    public String getTopic_id() {
        return topic_id;
    }

    /** The comment's author, who a reply goes to. */
    public String getFrom_uid() {
        // Reads the same uid field as getUid, so the two always return the same value and setUid
        // changes both.
        return uid;
    }
}
