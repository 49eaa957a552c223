package com.lanvoro.android.ui.main.video.view;

import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.ui.main.video.presenter.PagePresenter;

/**
 * A grid of videos.
 */
public interface VideoView2 extends PagePresenter.View<VideoEntity> {
}
