package com.lanvoro.android.ui.main.bbs.presenter;

import com.lanvoro.android.http.RefreshEnum;

public interface PostsPresenter {
    /** Hot posts of all circles. STATE_UP loads the next page, the other states the first. */
    void loadPosts(RefreshEnum state);

    /** Posts of the circle tagId. */
    void loadPosts(String tagId, RefreshEnum state);
}
