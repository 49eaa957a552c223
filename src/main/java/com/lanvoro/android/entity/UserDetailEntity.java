/*
 * Wrapper for the reply of getPersonalInfo; the user's fields sit under userinfo.
 */
package com.lanvoro.android.entity;

/**
 * 用户主页信息实体
 */

public class UserDetailEntity {

    private UserEntity userinfo;

    public UserEntity getUserinfo() {
        return userinfo;
    }
}
