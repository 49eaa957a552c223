package com.lanvoro.android.ui.user.view;

import com.lanvoro.android.entity.UserInfoEntity;

/**
 * The profile form: its values and the outcome of the avatar upload and the save.
 */
public interface UpdateInfoView {
    void onAvatarUploaded(String url);

    void onUpdateSuccess(UserInfoEntity entity);

    String getAvatarPath();

    String getAvatarUrl();

    String getBirth();

    String getArea();

    String getIntroduction();
}
