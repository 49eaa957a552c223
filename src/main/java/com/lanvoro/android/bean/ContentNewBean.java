/*
 * Holds one article's id, title, body text, image address and published value as plain string
 * fields with getters and setters. Because it is Serializable, it can be put into an Intent or a
 * Bundle.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * An article (ext_type 1704).
 */
public class ContentNewBean implements Serializable {

    private String id;
    private String title;
    private String content;
    private String imgUrl;
    /**
     * Kept as a string; nothing here parses it.
     */
    private String published;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }
}
