/*
 * Persists the user's login state and profile in the PrefsUtils preferences, one key per value,
 * with the profile stored as Gson JSON. init must receive a Context before any other call. Every
 * accessor otherwise throws a NullPointerException, and App.onCreate calls init first for that
 * reason. saveUser writes a whole login at once, and clearUser resets the login keys.
 */
package com.lanvoro.android.util;

import android.content.Context;

import com.google.gson.Gson;
import com.lanvoro.android.entity.UserEntity;

public class UserManager {

    /**
     * Kept for the life of the process; App passes the Application, so no Activity is held here.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Seven separate commits, one per key. Each write is synchronous, so all are on disk once this
     * returns.
     */
    public static void saveUser(UserEntity userEntity) {
        UserManager.saveLogin(true);
        UserManager.saveUid(userEntity.getUid());
        UserManager.saveToken(userEntity.getToken());
        UserManager.saveUserType(userEntity.getType());
        UserManager.saveUserInfo(userEntity);
        UserManager.saveMobile(userEntity.getMobile());
        UserManager.savePassword(userEntity.getPass_word());
    }


    public static void saveUserInfo(UserEntity userEntity) {
        if (appContext == null) {
            // Fails fast with the init message rather than letting PrefsUtils fail deeper inside
            // the Context call.
            throw new NullPointerException("请初始化 UserManager");
        }
        PrefsUtils.putString(appContext, "KEY_USERINFO",
                new Gson().toJson(userEntity));
    }

    public static void saveToken(String token) {
        if (appContext == null) {
            throw new NullPointerException("请初始化 UserManager");
        }
        PrefsUtils.putString(appContext, "KEY_TOKEN", token);
    }

    public static void saveUid(String uid) {
        if (appContext == null) {
            throw new NullPointerException("请初始化 UserManager");
        }
        PrefsUtils.putString(appContext, "KEY_UID", uid);
    }

    public static void saveLogin(boolean login) {
        if (appContext == null) {
            throw new NullPointerException("请初始化 UserManager");
        }
        PrefsUtils.putBoolean(appContext, "KEY_LOGIN", login);
    }

    public static void saveAccessToken(String token) {
        if (appContext == null) {
            throw new NullPointerException("请初始化 UserManager");
        }
        PrefsUtils.putString(appContext, "ACCESSTOKEN", token);
    }


    public static void saveMobile(String mobile) {
        if (appContext == null) {
            throw new NullPointerException("请初始化 UserManager");
        }
        PrefsUtils.putString(appContext, "MOBILE", mobile);
    }

    public static void savePassword(String password) {
        if (appContext == null) {
            throw new NullPointerException("请初始化 UserManager");
        }
        PrefsUtils.putString(appContext, "PASSWORD", password);
    }

    /**
     * Leaves MOBILE and PASSWORD in place, so getMobile() and getPassword() still return the last
     * saved values after this.
     */
    public static void clearUser() {
        saveLogin(false);
        saveUid(null);
        saveToken(null);
        saveUserType(null);
        // Gson writes a null profile as the text "null", which getUserInfo reads back as null.
        saveUserInfo(null);
        saveAccessToken(null);
    }

    public static boolean isLogin() {
        if (appContext == null) {
            throw new NullPointerException("请初始化 UserManager");
        }
        return PrefsUtils.getBoolean2(appContext, "KEY_LOGIN", false);
    }

    public static String getUid() {
        if (appContext == null) {
            throw new NullPointerException("请初始化 UserManager");
        }
        return PrefsUtils.getString2(appContext, "KEY_UID", null);
    }

    public static String getToken() {
        if (appContext == null) {
            throw new NullPointerException("请初始化 UserManager");
        }
        return PrefsUtils.getString2(appContext, "KEY_TOKEN", null);
    }

    public static void saveUserType(String userType) {
        if (appContext == null) {
            throw new NullPointerException("请初始化 UserManager");
        }
        PrefsUtils.putString(appContext, "KEY_USER_TYPE", userType);
    }

    public static UserEntity getUserInfo() {
        if (appContext == null) {
            throw new NullPointerException("请初始化 UserManager");
        }
        // With no saved JSON or the text "null", Gson returns null, so callers must handle a
        // missing profile, as App.user() does.
        return new Gson().fromJson(PrefsUtils
                .getString2(appContext, "KEY_USERINFO", null), UserEntity.class);
    }

    public static String getAccessToken() {
        if (appContext == null) {
            throw new NullPointerException("请初始化 UserManager");
        }
        return PrefsUtils.getString2(appContext, "ACCESSTOKEN", null);
    }

    public static String getMobile() {
        if (appContext == null) {
            throw new NullPointerException("请初始化 UserManager");
        }
        return PrefsUtils.getString2(appContext, "MOBILE", null);
    }

    public static String getPassword() {
        if (appContext == null) {
            throw new NullPointerException("请初始化 UserManager");
        }
        return PrefsUtils.getString2(appContext, "PASSWORD", null);
    }
}
