package com.lanvoro.android.ui.user.presenter;

/**
 * Loads the signed-in user's profile.
 */
public interface UserInfoPresenter {
    void loadUserInfo();
}
