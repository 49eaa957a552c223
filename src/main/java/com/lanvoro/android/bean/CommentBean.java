/*
 * Models a comment as content, timestamps, an ext id and type, a StatBean, a UserBean and a list
 * of further CommentBean objects, so comments can nest to any depth. Being Serializable lets it
 * pass through Java object streams, but a write only succeeds if every non-null nested object is
 * serializable too.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论
 */

public class CommentBean implements Serializable{

    private String content;
    /**
     * Timestamps are raw strings; nothing here parses or orders them.
     */
    private String created_at;
    private String ext_id;
    private String ext_type;
    private String id;
    private StatBean stat;
    private String updated_at;
    private UserBean user;
    /**
     * Each child is a CommentBean with its own comment list, so walking the whole tree needs
     * recursion or a stack, and a null list must be handled like an empty one.
     */
    private List<CommentBean> comment;

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getExt_id() {
        return ext_id;
    }

    public String getExt_type() {
        return ext_type;
    }

    public String getId() {
        return id;
    }

    public StatBean getStat() {
        return stat;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public UserBean getUser() {
        return user;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setExt_id(String ext_id) {
        this.ext_id = ext_id;
    }

    public void setExt_type(String ext_type) {
        this.ext_type = ext_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStat(StatBean stat) {
        this.stat = stat;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

}
