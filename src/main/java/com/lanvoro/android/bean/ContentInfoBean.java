/*
 * Holds one text record whose JSON key "abstract" is mapped by Gson's @SerializedName onto
 * abstractX, because abstract is a reserved word in Java and cannot name a field.
 */
package com.lanvoro.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentInfoBean implements Serializable {

    /**
     * Without this annotation, Gson would look for a key named abstractX and leave the field null.
     */
    @SerializedName("abstract")
    private Object abstractX;
    private String content;
    /**
     * cover and abstractX are typed Object, so they hold whatever the input supplies, such as a
     * string, map, list or null. Callers check the type before use, and serializing the bean needs
     * that value to be serializable.
     */
    private Object cover;
    private String created_at;
    private String id;
    private String stat;
    private String title;
    private String updated_at;

    public Object getAbstractX() {
        return abstractX;
    }

    public String getContent() {
        return content;
    }

    public Object getCover() {
        return cover;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getStat() {
        return stat;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setAbstractX(Object abstractX) {
        this.abstractX = abstractX;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(Object cover) {
        this.cover = cover;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
