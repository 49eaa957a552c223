package com.lanvoro.android.ui.user.presenter;


/**
 * Saves the profile form; an avatar is uploaded first.
 */
public interface UpdateInfoPresenter {
    void uploadAvatar();

    void updateInfo();
}
