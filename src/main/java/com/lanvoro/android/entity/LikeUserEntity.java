/*
 * Serializable record of one user who liked an item, as getLikeUsers returns it. No constructor or
 * setter writes the fields, so each stays null unless set from outside by reflection.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

/**
 * 点赞用户实体
 */

public class LikeUserEntity implements Serializable {

    private String uid;
    private String nick_name;
    private String fans_num;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getAvatar() {
        return avatar;
    }
}
