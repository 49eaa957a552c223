package com.lanvoro.android.ui.main.girl.view;

import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.ui.main.video.presenter.PagePresenter;

/**
 * A grid of girl videos.
 */
public interface GirlVideoView2 extends PagePresenter.View<GirlVideoEntity> {
}
