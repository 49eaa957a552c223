/*
 * Takes a login with user name and password, and reports its start, success with profile fields
 * and login type, and finish.
 */
package com.lanvoro.android.ui.callback;

public interface LoginCallback {

    void login(String userName, String pwd);

    void onLoginStart();

    void onLoginSuccess(String user_id, String nick_name, String group_level, String avatar, String group_image, int login_type);

    void onLoginFinish();
}
