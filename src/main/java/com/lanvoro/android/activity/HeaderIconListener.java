package com.lanvoro.android.activity;

import android.view.View;

/** The video centre's header icon goes back: it closes the screen. */
class HeaderIconListener implements View.OnClickListener {

    private final VedioCenterActivity activity;

    HeaderIconListener(VedioCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
