/*
 * Shows one event's page in a web view under a header with a back button. The event arrives in the
 * intent extras under "entity", as EventListActivity sends it. Its URL gets the current token and
 * uid appended as query parameters. Two inner clients keep navigation inside this view and drive a
 * progress bar while pages load.
 */
package com.lanvoro.android.ui.main.event;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.entity.EventEntity;

/**
 * 活动详情
 */
public class EventDetailActivity extends BaseActivity {
    @Bind(R.id.view_web)
    WebView viewWeb;
    @Bind(R.id.view_head)
    HeaderView viewHead;
    @Bind(R.id.pb_webview)
    ProgressBar webProgress;
    private EventEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // Views are bound after setContentView and before initTitleWidget and initDataRequest,
        // which both use them.
        ButterKnife.bind(this);
        initTitleWidget();
        initDataRequest();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // initDataRequest reads this entity to build the URL, so it must be set before that runs.
        entity = (EventEntity) getIntent().getExtras().getSerializable("entity");
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitle("活动")
                .setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back)
                .setOnClickListener(backListener);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        viewWeb.getSettings().setJavaScriptEnabled(true);
        viewWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        viewWeb.setWebViewClient(new PageWebViewClient());
        viewWeb.setWebChromeClient(new ProgressChromeClient());
        // Token and uid follow a "?", so with token T and uid U the loaded address ends in
        // "?token=T&uid=U".
        viewWeb.loadUrl(entity.getEvent_url() + "?token=" + App.token + "&uid=" + App.uid);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        // Not full screen, with swipe back enabled.
        isFullScreen(false);
        canSwipeBack(true);
    }

    /**
     * progress加载时显示进度
     */
    class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; below that it is shown if hidden and set to the new value,
            // so a later navigation brings it back.
            if (newProgress == 100) {
                webProgress.setVisibility(View.GONE);
            } else {
                if(View.VISIBLE != webProgress.getVisibility()){
                    webProgress.setVisibility(View.VISIBLE);
                }
                webProgress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 在当前WebView中打开链接
            view.loadUrl(url);
            // Loads the link in this view itself, then returns true to mark it handled.
            return true;
        }
    }

}
