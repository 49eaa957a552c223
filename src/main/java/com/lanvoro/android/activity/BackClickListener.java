package com.lanvoro.android.activity;

import android.app.Activity;
import android.view.View;

/** The back button of the player or of a circle post closes that page. */
class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    BackClickListener(VedioPlayActivity activity) {
        this.activity = activity;
    }

    BackClickListener(CirleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof CirleDetailActivity) {
            ((CirleDetailActivity) activity).exitPage();
        } else {
            ((VedioPlayActivity) activity).closePage();
        }
    }
}
