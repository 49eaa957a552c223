package com.lanvoro.android.activity;

import android.view.View;

/**
 * The title bar's save button of the new post: sends the post, then its pictures.
 */
class OnPhotoDefaultClickListener implements View.OnClickListener {

    private final CirleAddActivity activity;

    OnPhotoDefaultClickListener(CirleAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPost();
    }
}
