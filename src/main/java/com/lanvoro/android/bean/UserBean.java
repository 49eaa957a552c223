/*
 * Four strings about a user with getter and setter pairs; nothing is validated.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * A user as shown next to content.
 */
public class UserBean implements Serializable {

    private String uid;
    private String name;
    private String avatar;
    /**
     * Gender is free text: the class defines no allowed values, so readers must handle any string,
     * including null.
     */
    private String gender;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
