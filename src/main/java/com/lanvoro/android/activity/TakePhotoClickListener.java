package com.lanvoro.android.activity;

import com.lanvoro.android.util.ImageUtils;

import android.view.View;

/**
 * Opens the camera (request 2); the photo goes to the path kept in imagePath.
 */
class TakePhotoClickListener implements View.OnClickListener {
    private final DialogPhotoAvtivity activity;

    TakePhotoClickListener(DialogPhotoAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imagePath = ImageUtils.takePhoto(activity);
    }
}
