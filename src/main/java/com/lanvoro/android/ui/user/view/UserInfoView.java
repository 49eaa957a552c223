package com.lanvoro.android.ui.user.view;

import com.lanvoro.android.entity.UserInfoEntity;

/**
 * The user centre's profile header.
 */
public interface UserInfoView {
    void showUserInfo(UserInfoEntity userInfo);
}
