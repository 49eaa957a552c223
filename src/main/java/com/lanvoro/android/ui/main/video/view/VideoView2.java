package com.lanvoro.android.ui.main.video.view;

import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * A grid of videos. showError gets -2 when there is no network.
 */
public interface VideoView2 {
    void showVideos(List<VideoEntity> videos, RefreshEnum state, boolean isLoadMore);

    void showError(String msg, int errorCode);

    void showLoading();

    void hideLoading();
}
