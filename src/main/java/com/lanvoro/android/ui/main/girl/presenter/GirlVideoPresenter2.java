package com.lanvoro.android.ui.main.girl.presenter;

import com.lanvoro.android.http.RefreshEnum;

/**
 * Pages through girl videos: all of them (type 1 hot, 0 all) or one user's. STATE_UP asks for the
 * next page, any other state for the first.
 */
public interface GirlVideoPresenter2 {
    void loadVideos(int type, RefreshEnum state);

    void loadUserVideos(String userId, RefreshEnum state);
}
