package com.lanvoro.android.ui.user.view;

import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * The signed-in user's own videos.
 */
public interface MineVideoView {
    void showVideos(List<GirlVideoEntity> videos, RefreshEnum refreshEnum, boolean hasMore);

    void removeItem();

    void onDataEmpty();

    void showLoading();

    void hideLoading();
}
