package com.lanvoro.android.ui.user.view;

import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * The signed-in user's own posts.
 */
public interface MineDynamicView {
    void showPosts(List<PostsEntity> posts, RefreshEnum refreshEnum, boolean hasMore);

    void onDeleteSuccess();

    void showLoading();

    void hideLoading();
}
