package com.lanvoro.android.activity;

import android.view.View;

/**
 * The title bar's back button of the new post: leaves without posting.
 */
class OnPhotoAddClickListener implements View.OnClickListener {

    private final CirleAddActivity activity;

    OnPhotoAddClickListener(CirleAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
