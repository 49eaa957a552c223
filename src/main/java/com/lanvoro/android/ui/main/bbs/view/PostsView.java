package com.lanvoro.android.ui.main.bbs.view;

import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * A screen listing posts page by page. errCode -2 means the network could not be reached.
 */
public interface PostsView {
    void showPosts(List<PostsEntity> posts, RefreshEnum state, boolean hasMore);

    void onLoadFailure(String msg, int errCode);

    void showLoading();

    void hideLoading();
}
