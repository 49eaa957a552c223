package com.lanvoro.android.dynamic.presenter;

import com.lanvoro.android.http.RefreshEnum;

/**
 * Posts of the users the signed-in user follows: tab 0 all of them, 1 the girls, 2 the stars.
 */
public interface MineDynamicPresenter {
    void loadPosts(int tabType, RefreshEnum state);
}
