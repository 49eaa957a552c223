/*
 * Serializable record for one video entry. It holds ids for the video, the user and the module, a
 * title and introduction, image and video URLs, a view count, vtime, a creation date, the user's
 * avatar and nickname, and two strings named state and status. Every value, counts and dates
 * included, is a String, so callers must parse a value before doing arithmetic or ordered
 * comparison on it. Accessors read and write fields directly without checks. GirlVideoDetailEntity
 * inherits these fields, so changing them also changes that subclass's serialized form.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

public class GirlVideoEntity implements Serializable
{
    private String v_id;
    private String imgurl;
    private String uid;
    private String mod_id;
    /**
     * The count is held as text: for example, "120" must go through Integer.parseInt before 1 can
     * be added to give 121.
     */
    private String viewcount;
    private String title;
    private String avatar;
    private String videourl;
    private String vtime;
    private String createdate;
    private String nick_name;
    /**
     * state and status are independent fields with their own accessors, and neither is derived
     * from the other.
     */
    private String state;
    private String status;
    private String introduction;
    
    
    public String getAvatar() {
        return avatar;
    }
    public String getCreatedate() {
        return createdate;
    }
    public String getImgurl() {
        return imgurl;
    }
    public String getIntroduction() {
        return introduction;
    }
    public String getMod_id() {
        return mod_id;
    }
    public String getNick_name() {
        return nick_name;
    }
    public String getState() {
        return state;
    }
    public String getStatus() {
        return status;
    }
    public String getTitle() {
        return title;
    }
    public String getUid() {
        return uid;
    }
    public String getV_id() {
        return v_id;
    }
    public String getVideourl() {
        return videourl;
    }
    public String getViewcount() {
        return viewcount;
    }
    public String getVtime() {
        return vtime;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    public void setMod_id(String mod_id) {
        this.mod_id = mod_id;
    }
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
    public void setState(String state) {
        this.state = state;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public void setV_id(String v_id) {
        this.v_id = v_id;
    }
    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }
    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }
    public void setVtime(String vtime) {
        this.vtime = vtime;
    }
    
}
