/*
 * Shows a course as a web page: the same query the detail screen uses is sent to the ext/share
 * endpoint, and the resulting URL is loaded into a WebView. initViews finds the close button and
 * the web view, initListeners configures the web view and attaches the close and scroll listeners,
 * and loadData shows the loading view and starts the page load. On destroy the web view's cache,
 * history and session cookies are cleared.
 */
package com.lanvoro.android.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.ObservableWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class CourseInfoActivity extends BaseActivity {
	private String courseId;
	private ObservableWebView webView;
	ImageView closeButton;

	/**
	 * Loads an empty HTML document first, then enables JavaScript and turns caching off so the
	 * page is fetched fresh each time. The wide-viewport, overview and single-column settings fit
	 * the page to the screen width, and the horizontal scroll bar is hidden.
	 */
	private void setupWebView() {
		webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setLoadsImagesAutomatically(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setBlockNetworkImage(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setAppCacheEnabled(false); // 不启用缓存模式
		webView.setHorizontalScrollBarEnabled(false);
	}

	@Override
	public void prepareView() {
		super.prepareView();
		initToolbar();
	}

	@Override
	public void initViews() {
		super.initViews();
		closeButton = (ImageView) findViewById(R.id.close_button);
		webView = (ObservableWebView) findViewById(R.id.course_info);
	}

	@Override
	public void initListeners() {
		super.initListeners();
		// Must run after initViews, since it uses webView and closeButton.
		setupWebView();
		closeButton.setOnClickListener(new CloseClickListener(this));
		webView.setOnScrollChangeListener(new ScrollChangeListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();
		loadingView.show();

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", courseId);
		params.put("type", "1736");
		params.put("full", "100");
		// 用户信息
		params.put("uid", App.uid);
		params.put("access_token", App.token);

		String url = UrlBuilder.build("https://api.example/app/ext/share", params);

		// The built URL goes through HttpClient.backendUrl before loading, and the chrome listener
		// is attached after loadUrl is called.
		webView.loadUrl(HttpClient.backendUrl(context, url));
		webView.setWebChromeClient(new WebChromeListener(this));
	}

	@Override
	public void readIntent() {
		super.readIntent();
		courseId = getIntent().getExtras().getString("course_id");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentLayout(R.layout.activity_course_info);
	}

	@Override
	protected void onDestroy() {
		webView.clearCache(true);
		webView.clearHistory();
		// CookieSyncManager.createInstance must come before getInstance, which throws without it;
		// session cookies are then removed so a later page starts without them.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
		MobclickAgent.onResume(this);
	}
}
