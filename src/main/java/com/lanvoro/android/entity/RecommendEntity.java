package com.lanvoro.android.entity;

import java.io.Serializable;

/**
 * 推荐用户: a girl or star shown in the home page's recommendation rows.
 */
public class RecommendEntity implements Serializable {
    private String uid;
    private String avatar;
    private String nick_name;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }
}
