/*
 * Holds one posted comment's fields as plain strings, each with a getter and setter and no logic,
 * so it is filled field by field and can be passed around whole because it is Serializable.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * A stored comment as the server returns it after posting.
 */
public class PostResutlBean implements Serializable {

    private String id;
    private String uid;
    private String content;
    /**
     * Both timestamps are kept as the server's text; nothing here parses them, so ordering or
     * display needs its own parsing.
     */
    private String created_at;
    private String updated_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
