package com.lanvoro.android.ui.main.girl.view;

import com.lanvoro.android.entity.GirlVideoDetailEntity;

/**
 * The girl video player: the video's detail and the viewer's follow of its author ("1" followed).
 */
public interface GirlVideoView {
    void onRequestStart();

    void showVideoDetail(GirlVideoDetailEntity result);

    void onFocusChanged(String state);
}
