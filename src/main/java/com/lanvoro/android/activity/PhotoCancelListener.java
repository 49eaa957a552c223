/*
 * Finishes the photo dialog without starting the gallery or setting any result.
 */
package com.lanvoro.android.activity;

import android.view.View;

/**
 * Closes the photo dialog with no result.
 */
class PhotoCancelListener implements View.OnClickListener {
    private final DialogPhotoAvtivity activity;

    PhotoCancelListener(DialogPhotoAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
