/*
 * Describes one entry with an id, name, cover, master and parent tags, a tag type, an advance
 * string and created and updated timestamps, all strings read and written through bare accessors.
 * No field is derived from another, so setting parent_tag or master_tag changes nothing else.
 */
package com.lanvoro.android.bean;

/**
 * 内容栏目
 */

public class ContentChannelBean {


    /**
     * Kept as an opaque string; this class gives it no meaning or format.
     */
    private String advance;
    private String cover;
    private String created_at;
    private String id;
    private String master_name;
    private String master_tag;
    private String name;
    /**
     * Only a string reference; nothing here looks up or links the parent, so building a hierarchy
     * from it is up to the caller.
     */
    private String parent_tag;
    private String tag_type;
    private String updated_at;

    public String getAdvance() {
        return advance;
    }

    public String getCover() {
        return cover;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getMaster_name() {
        return master_name;
    }

    public String getMaster_tag() {
        return master_tag;
    }

    public String getName() {
        return name;
    }

    public String getParent_tag() {
        return parent_tag;
    }

    public String getTag_type() {
        return tag_type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setAdvance(String advance) {
        this.advance = advance;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public void setMaster_tag(String master_tag) {
        this.master_tag = master_tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_tag(String parent_tag) {
        this.parent_tag = parent_tag;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

}
