package com.lanvoro.android.ui.login.login.view;

/**
 * The login choice screen: told when a platform login has finished.
 */
public interface LoginMainView {
    void finishLogin();
}
