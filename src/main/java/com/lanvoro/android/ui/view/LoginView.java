/*
 * Login screen contract with setters for login state, token and phone, progress toggles and close,
 * plus getters for phone, password, token and nickname.
 */
package com.lanvoro.android.ui.view;

public interface LoginView {

    void setLoggedIn(boolean loggedIn);
    void setToken(String token);
    void setPhone(String phone);
    void close();
    void showProgress();
    void hideProgress();


    String getPhone();
    String getPassword();
    String getToken();
    String getNickname();

}
