/*
 * Shows the bundled protocol.html asset in a WebView, under a title bar whose back button closes
 * the screen, and reports page start and end to analytics on resume and pause.
 */
package com.lanvoro.android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class ProtocolActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void setTitleBar() {
        super.setTitleBar();
        setTitleText(getString(R.string.protocol_title));
        setLeftButton(null, R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProtocolActivity.this.finish();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        webView = (WebView) findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/protocol.html");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_protocol);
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
