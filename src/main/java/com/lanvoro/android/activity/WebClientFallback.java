package com.lanvoro.android.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the weibo body inside the page's WebView.
 */
class WebClientFallback extends WebViewClient {

    WebClientFallback(ContextWeiboActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
