package com.lanvoro.android.mvp.view;

import com.lanvoro.android.entity.UserStatusEntity;

/**
 * A screen whose item can be liked and added to favorites. The screen changes the status it hands
 * out through the getters; the presenter hands it back with the server's count once saved.
 */
public interface PostStatusView {
    UserStatusEntity getLikeStatus();

    UserStatusEntity getFavoriteStatus();

    void setLikeStatus(UserStatusEntity status);

    void setFavoriteStatus(UserStatusEntity status);
}
