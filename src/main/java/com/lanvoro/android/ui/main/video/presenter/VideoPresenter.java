package com.lanvoro.android.ui.main.video.presenter;

import com.lanvoro.android.http.RefreshEnum;

/**
 * Pages through the videos of a category (4 the video tab, 2 and 3 the two lists it opens) or of
 * one user. STATE_UP asks for the next page, any other state for the first.
 */
public interface VideoPresenter {
    void loadVideos(int type, RefreshEnum state);

    void loadUserVideos(String userId, RefreshEnum state);
}
