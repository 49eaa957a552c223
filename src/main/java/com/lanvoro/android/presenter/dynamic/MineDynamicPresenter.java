package com.lanvoro.android.presenter.dynamic;

import com.lanvoro.android.http.RefreshEnum;

/**
 * The signed-in user's own posts: list and delete.
 */
public interface MineDynamicPresenter {
    void loadPosts(RefreshEnum refreshEnum);

    void deletePost(String modId, String topicId);
}
