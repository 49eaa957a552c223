/*
 * Receives follower pages with isMore and hasMore flags, plus a call to hide refreshing.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.UserEntity;

import java.util.List;

public interface FollowerView {

    void showFollowers(List<UserEntity> userEntities, boolean isMore, boolean hasMore);

    void hideRefreshing();
}
