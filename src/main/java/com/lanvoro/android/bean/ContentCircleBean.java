/*
 * Holds one entry's text, title, ids, type strings and timestamps, its author as a UserBean, plus
 * a UserFlagBean and a BagBean. The first group has paired getters and setters, while user_flag
 * and bag, declared after those accessors, have getters only.
 */
package com.lanvoro.android.bean;

/**
 * 圈子
 */

public class ContentCircleBean {


    private String content;
    /**
     * count is text too; parse it before arithmetic and expect null when unset.
     */
    private String count;
    private String created_at;
    private String ext_id;
    private String ext_type;
    private String flag;
    private String id;
    /**
     * Here stat is a plain String, while CommentBean and ChannelVedioBean use a StatBean, so code
     * shared between them cannot read this field the same way.
     */
    private String stat;
    private String title;
    private String ue_type;
    private String uid;
    private String updated_at;
    private UserBean user;

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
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

    public String getFlag() {
        return flag;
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

    public String getUe_type() {
        return ue_type;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public UserBean getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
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

    public void setFlag(String flag) {
        this.flag = flag;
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

    public void setUe_type(String ue_type) {
        this.ue_type = ue_type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The viewer's marks and the diamonds of an entry that an official row wraps.
     */
    private UserFlagBean user_flag;
    /**
     * With no setter for user_flag or bag, they can only be filled by code writing the private
     * fields directly, such as reflection; otherwise getUser_flag and getBag return null.
     */
    private BagBean bag;

    public UserFlagBean getUser_flag() {
        return user_flag;
    }

    public BagBean getBag() {
        return bag;
    }

}
