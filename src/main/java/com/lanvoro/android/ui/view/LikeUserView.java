/*
 * Receives pages of liking users with isMore and hasMore flags, plus a stopRefreshing call.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.LikeUserEntity;

import java.util.List;

public interface LikeUserView {
    void showLikeUsers(List<LikeUserEntity> likeUserEntities, boolean isMore, boolean hasMore);

    void stopRefreshing();
}
