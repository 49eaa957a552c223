package com.lanvoro.android.ui.main.focus.callback;

import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * The focus feed screen: a page of posts (appended for STATE_UP), loading state and errors
 * (code -2 means no network).
 */
public interface PostStatusCallback {
    void showPosts(List<PostsEntity> posts, RefreshEnum state, boolean enableLoadMore);

    void showError(String error, int code);

    void showLoading();

    void hideLoading();
}
