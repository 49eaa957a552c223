/*
 * Loads one video's detail by its id.
 */
package com.lanvoro.android.ui.detail.presenter;

public interface VideoPresenter {
    void loadVideoDetail(String videoId);
}
