/*
 * Holds one entry's cover, master and tag strings plus a nested StatBean and UserFlagBean, each
 * read and written through a plain getter and setter with no checks or conversion. Every field
 * starts null, so a getter returns null for anything never set.
 */
package com.lanvoro.android.bean;

/**
 * 主播
 */

public class Anchorbean {

    private String cover;
    private String master_name;
    private String master_tag;
    private StatBean stat;
    private String tag_id;
    private String tag_name;
    private String tag_type;
    /**
     * Holds whatever reference setUser_flag receives; unlike CommentBean this class is not
     * Serializable, so it cannot be written to Java object streams.
     */
    private UserFlagBean user_flag;



    public String getCover() {
        return cover;
    }

    public String getMaster_name() {
        return master_name;
    }

    public String getMaster_tag() {
        return master_tag;
    }

    public StatBean getStat() {
        return stat;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTag_type() {
        return tag_type;
    }

    public UserFlagBean getUser_flag() {
        return user_flag;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public void setMaster_tag(String master_tag) {
        this.master_tag = master_tag;
    }

    public void setStat(StatBean stat) {
        this.stat = stat;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public void setUser_flag(UserFlagBean user_flag) {
        this.user_flag = user_flag;
    }

}
