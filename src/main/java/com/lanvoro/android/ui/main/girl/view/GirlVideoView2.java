package com.lanvoro.android.ui.main.girl.view;

import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * A grid of girl videos. showError gets -2 when there is no network.
 */
public interface GirlVideoView2 {
    void showVideos(List<GirlVideoEntity> videos, RefreshEnum state, boolean isMore);

    void showError(String error, int tag);

    void showLoading();

    void hideLoading();
}
