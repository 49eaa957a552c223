package com.lanvoro.android.mvp.presenter;

/**
 * Shares an item; type 0 news, 1 video, 2 girl video.
 */
public interface SharePresenter {
    void share(String id, String title, String imageUrl, int type);
}
