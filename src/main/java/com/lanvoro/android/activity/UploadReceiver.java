package com.lanvoro.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Counts the uploaded pictures of a new post; when all are up, the wait ends and the post screen
 * closes with result 101.
 */
class UploadReceiver extends BroadcastReceiver {

    private final CirleAddActivity activity;

    UploadReceiver(CirleAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.pendingCount++;
        if (activity.pendingCount == activity.imagePaths.size()) {
            activity.onRequestEnd(0);
            activity.setResult(101);
            activity.finish();
        }
    }
}
