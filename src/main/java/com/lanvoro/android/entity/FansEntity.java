/*
 * Plain string record for one follower entry: user id, point value, avatar and nickname. Unlike
 * several sibling entities it does not implement Serializable, so it cannot be passed to
 * Bundle.putSerializable.
 */
package com.lanvoro.android.entity;

public class FansEntity
{
    private String uid;
    private String point;
    private String avatar;
    private String nick_name;
    public String getAvatar() {
        return avatar;
    }
    public String getNick_name() {
        return nick_name;
    }
    public String getPoint() {
        return point;
    }
    public String getUid() {
        return uid;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
    public void setPoint(String point) {
        this.point = point;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    
}
