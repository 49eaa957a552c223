/*
 * Holds one record of text fields plus a nested UserBean, with getter and setter pairs that copy
 * values in and out unchanged. Unlike the other beans in this package, it does not implement
 * Serializable. It therefore cannot go through standard Java serialization as those can, and
 * adding the interface would also require UserBean to be serializable.
 */
package com.lanvoro.android.bean;

public class ContentFavoriteBean {

    private String content;
    /**
     * CreateDate (capital C) and createDate are separate fields. getCreateDate and setCreateDate
     * use only CreateDate, and no method in this class reads or writes the lowercase createDate.
     */
    private String CreateDate;
    private String createDate;
    /**
     * created_at and updated_at are kept alongside lastUpdateTime and publishDate, and the bean
     * stores each of them independently.
     */
    private String created_at;
    private String id;
    private String imgUrl;
    private String isDeleted;
    private String lastUpdateTime;
    private String publishDate;
    private String source;
    private String stat;
    private String summary;
    private String title;
    private String uid;
    private String updated_at;
    /**
     * user is the only non-String field. getUser hands back the stored reference itself, so any
     * change made through that object is seen by this bean too.
     */
    private UserBean user;
    private String weiboId;
    private String weight;
    /**
     * The accessors for vTime and vUploadDate keep the lowercase v after get and set: getvTime,
     * setvTime, getvUploadDate and setvUploadDate.
     */
    private String vTime;
    private String vUploadDate;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getSource() {
        return source;
    }

    public String getStat() {
        return stat;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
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

    public String getWeiboId() {
        return weiboId;
    }

    public String getWeight() {
        return weight;
    }

    public String getvTime() {
        return vTime;
    }

    public String getvUploadDate() {
        return vUploadDate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Writes the capitalised CreateDate field and leaves the lowercase createDate field untouched.
     */
    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setvTime(String vTime) {
        this.vTime = vTime;
    }

    public void setvUploadDate(String vUploadDate) {
        this.vUploadDate = vUploadDate;
    }
}
