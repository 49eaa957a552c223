package com.lanvoro.android.util;

import android.content.Intent;

/**
 * The result the Qupai recorder returns: the video file, its length and its thumbnails.
 */
public class EditResult {

    public static final String XTRA_PATH = "qupai.edit.result.path";
    public static final String XTRA_THUMBNAIL = "qupai.edit.result.thumbnail";
    public static final String XTRA_DURATION = "qupai.edit.result.duration";

    private final Intent intent;

    public EditResult(Intent intent) {
        this.intent = intent;
    }

    public String getPath() {
        return intent.getStringExtra(XTRA_PATH);
    }

    public String[] getThumbnails() {
        return intent.getStringArrayExtra(XTRA_THUMBNAIL);
    }

    public long getDuration() {
        return intent.getLongExtra(XTRA_DURATION, 0);
    }
}
