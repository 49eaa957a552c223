/*
 * Shows a channel's share page in a WebView titled with the anchor_id extra. initViews configures
 * the WebView. loadData builds the page URL from that name and the App credentials, passes it
 * through HttpClient.backendUrl and loads it. A WebChromeClient feeds load progress into the
 * loading dialog and dismisses it at 100.
 */
package com.lanvoro.android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanvoro.android.R;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.App;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.util.UrlBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnchorInfoActivity extends BaseActivity {

    /**
     * Read from the anchor_id extra and used both as the title and as the "name" query parameter.
     */
    private String anchorName;

    private WebView webView;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitleText(anchorName);
        setLeftButton(null, R.drawable.icon_return_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        webView = (WebView) findViewById(R.id.id_common_webview);
        configureWebSettings();
    }

    /**
     * Enables JavaScript and DOM storage, prefers a cached copy over the network
     * (LOAD_CACHE_ELSE_NETWORK), and uses a single column with wide viewport and overview mode so
     * the page fits the screen width.
     */
    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setBlockNetworkImage(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        final boolean wideViewPort = true;
        settings.setUseWideViewPort(wideViewPort);
        final boolean loadOverview = true;
        settings.setLoadWithOverviewMode(loadOverview);
        webView.setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Shown before the page starts loading, and only the chrome client below closes it.
        loadingDialog.showLoading();

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("name", anchorName);
        paramMap.put("with", "1720");
        paramMap.put("uid", App.uid);
        paramMap.put("access_token", App.token);
        String requestUrl = UrlBuilder.buildUrl("https://app.example/app/tag/share", paramMap);
        webView.loadUrl(HttpClient.backendUrl(context, requestUrl));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the dialog closes. Below that the value is passed on as progress only
                // while the dialog is showing.
                if (newProgress == 100) {
                    if (loadingDialog.isLoadingShown()) {
                        loadingDialog.dismissLoading();
                    }
                } else {
                    if (loadingDialog.isLoadingShown()) {
                        loadingDialog.setProgress(newProgress);
                    }
                }
            }
        });
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // Throws NullPointerException if the intent carries no extras.
        anchorName = getIntent().getExtras().getString("anchor_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_common_webview);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }
}
