/*
 * Holds one file record as twelve String fields, each stored and returned unchanged by a plain
 * getter and setter pair. Nothing is converted, so ids, forder, stat and the created_at and
 * updated_at values stay text. Any numeric meaning must be parsed by the caller, because comparing
 * them as Strings puts "10" before "9".
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing any field or method changes the computed one.
 * Streams written by the earlier class then fail to read back with InvalidClassException.
 */
public class FileBean implements Serializable {

    private String id;
    private String fkey;
    private String fname;
    private String url;
    private String desc;
    private String forder;
    private String uid;
    /**
     * ext_id and ext_type are independent fields, and nothing here requires both to be set
     * together or checks that they match.
     */
    private String ext_id;
    private String ext_type;
    private String stat;
    private String created_at;
    private String updated_at;

    public String getCreated_at() {
        return created_at;
    }

    public String getDesc() {
        return desc;
    }

    public String getExt_id() {
        return ext_id;
    }

    public String getExt_type() {
        return ext_type;
    }

    public String getFkey() {
        return fkey;
    }

    public String getFname() {
        return fname;
    }

    public String getForder() {
        return forder;
    }

    public String getId() {
        return id;
    }

    public String getStat() {
        return stat;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUrl() {
        return url;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExt_id(String ext_id) {
        this.ext_id = ext_id;
    }

    public void setExt_type(String ext_type) {
        this.ext_type = ext_type;
    }

    public void setFkey(String fkey) {
        this.fkey = fkey;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setForder(String forder) {
        this.forder = forder;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
