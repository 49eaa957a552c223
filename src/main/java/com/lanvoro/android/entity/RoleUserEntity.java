/*
 * Describes a user by ID, nickname, avatar and an int attention state. The only constructor sets
 * all four at once, and setters can change them later. It is Serializable, so it can travel in an
 * Intent or Bundle.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

public class RoleUserEntity implements Serializable {
    //用户ID
    private String uid;
    //昵称
    private String nick_name;
    //头像
    private String avatar;
    //关注状态
    private int attention;

    public RoleUserEntity(String uid, String nick_name, String avatar, int attention) {
        this.uid = uid;
        this.nick_name = nick_name;
        this.avatar = avatar;
        this.attention = attention;
    }

    public int getAttention() {
        return attention;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUid() {
        return uid;
    }
    /**
     * The int is stored as given; its range is not checked.
     */
    public void setAttention(int attention) {
        this.attention = attention;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
