package com.lanvoro.android.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * When the weibo body has loaded, makes its pictures open full screen on a tap.
 */
class WebClient extends WebViewClient {

    private final ContextWeiboActivity activity;

    WebClient(ContextWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.injectImageClickJs();
    }
}
