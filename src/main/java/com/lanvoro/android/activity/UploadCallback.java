package com.lanvoro.android.activity;

import android.content.Intent;

import com.lanvoro.android.R;
import com.lanvoro.android.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * The end of one picture's upload for a new post: a stored picture is announced to the post
 * screen's UploadReceiver; a failed one is told and the wait ends.
 */
class UploadCallback implements UpCompletionHandler {

    private final CirleAddActivity activity;

    UploadCallback(CirleAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            activity.sendBroadcast(new Intent("com.lanvoro.android.activity.CirleAddActivity.BroadcastReceiver"));
        } else {
            activity.onRequestEnd(0);
            ToastUtils.show(activity, R.string.cirle_add_upload_failed);
        }
    }
}
