package com.lanvoro.android.entity;

import java.io.Serializable;

/**
 * A user the signed-in user follows; type "1" is a girl, otherwise a star.
 */
public class MineFocusEntity implements Serializable {
    private String uid;
    private String avatar;
    private String nick_name;
    private String type;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getType() {
        return type;
    }
}
