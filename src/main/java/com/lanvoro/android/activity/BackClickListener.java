package com.lanvoro.android.activity;

import android.view.View;

/** The player's back button closes the player. */
class BackClickListener implements View.OnClickListener {

    private final VedioPlayActivity activity;

    BackClickListener(VedioPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePage();
    }
}
