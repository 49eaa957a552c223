/*
 * Opens the system picker for external images; the chosen picture returns to the photo dialog's
 * onActivityResult under request code 1.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery (request 1).
 */
class PickPhotoClickListener implements View.OnClickListener {
    private final DialogPhotoAvtivity activity;

    PickPhotoClickListener(DialogPhotoAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 1);
    }
}
