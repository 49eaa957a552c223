/*
 * Loads an event's web page in a WebView with JavaScript on, and shows a progress bar while it
 * loads. The event arrives as a Serializable extra read in getIntentData. initDataRequest uses it
 * together with the views found in initTitleWidget. The request URL carries the current user's
 * token and uid as query parameters, and links tapped in the page open in the same WebView.
 */
package com.lanvoro.android.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.util.UserManager;
import com.umeng.analytics.MobclickAgent;

public class EventDetailActivity extends BaseActivity {
  private ProgressBar progressBar;
  private WebView webView;
  private EventEntity event;

  @Override protected void getIntentData() {
    super.getIntentData();
    // getExtras() returns null when the intent has no extras, so this line then fails with a
    // NullPointerException. The cast expects an EventEntity stored under "entity".
    event = (EventEntity) getIntent().getExtras().getSerializable("entity");
  }

  @Override protected int getLayout() {
    return R.layout.activity_event_detail;
  }

  @Override protected void initDataRequest() {
    super.initDataRequest();
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    webView.setWebViewClient(new WebPageClient());
    webView.setWebChromeClient(new WebProgressClient());
    // The query is joined with "?", so an event URL such as .../e/5 becomes
    // .../e/5?token=...&uid=...; any query already in the URL is not taken into account.
    webView.loadUrl(event.getEvent_url() + "?token=" + UserManager.getToken() + "&uid=" + UserManager.getUid());
  }

  @Override protected void initTitleWidget() {
    super.initTitleWidget();
    webView = (WebView) findViewById(R.id.wv_event);
    progressBar = (ProgressBar) findViewById(R.id.pb_event);
  }

  @Override protected void initWindows() {
    super.initWindows();
    isFullScreen(false);
    canSwipeBack(true);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd(getString(R.string.event_detail));
  }

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart(getString(R.string.event_detail));
  }

  class WebPageClient extends WebViewClient {

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }

    /**
     * Loading the URL here and returning true keeps every followed link inside this WebView
     * instead of handing it to another app.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);
      return true;
    }

    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
    }
  }

  class WebProgressClient extends WebChromeClient {
    /**
     * Progress runs from 0 to 100. At 100 the bar is hidden. Any lower value shows the bar again
     * if it is hidden and sets its level, so a new page load brings it back.
     */
    @Override public void onProgressChanged(WebView view, int newProgress) {
      if (newProgress == 100) {
        progressBar.setVisibility(View.GONE);//加载完网页进度条消失
      } else {
        if (View.VISIBLE != progressBar.getVisibility()) {
          progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
        }
        progressBar.setProgress(newProgress);//设置进度值
      }
      super.onProgressChanged(view, newProgress);
    }
  }
}
