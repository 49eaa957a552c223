package com.lanvoro.android.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's load progress in the loading dialog and closes it when the page is loaded.
 */
class WebChromeListener extends WebChromeClient {
    private final CourseInfoActivity activity;

    WebChromeListener(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.getLoadingView().setProgress(progress);
        if (progress == 100) {
            activity.getLoadingView().dismiss();
        }
    }
}
