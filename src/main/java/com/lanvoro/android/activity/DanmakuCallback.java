/*
 * Draw callbacks for the player's danmaku view; only prepared does anything, and the other three
 * are left empty.
 */
package com.lanvoro.android.activity;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/** Starts the danmaku once the view is prepared. */
class DanmakuCallback implements DrawHandler.Callback {

    private final VedioPlayActivity activity;

    DanmakuCallback(VedioPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void prepared() {
        // The view field can be null, so start is called only while it is set.
        if (activity.danmakuView != null) {
            activity.danmakuView.start();
        }
    }

    @Override
    public void updateTimer(DanmakuTimer timer) {
    }

    @Override
    public void danmakuShown(BaseDanmaku danmaku) {
    }

    @Override
    public void drawingFinished() {
    }
}
