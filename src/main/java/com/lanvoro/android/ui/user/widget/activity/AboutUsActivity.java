/*
 * Shows the bundled about page in a WebView under a header whose left button uses backListener.
 * The window is not full screen and allows swipe-back, and the screen reports page start and end
 * to MobclickAgent on resume and on pause.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.umeng.analytics.MobclickAgent;

public class AboutUsActivity extends BaseActivity {
	@Bind(R.id.view_head)
	HeaderView viewHead;
	@Bind(R.id.webview)
	WebView webView;

	@Override
	protected void initTitleWidget() {
		super.initTitleWidget();
		viewHead.setTitleRes(R.string.about_us)
				.setLeftVisible(true)
				.setLeftImageRes(R.drawable.btn_back)
				.setLeftClickListener(backListener);
	}

	@Override
	protected void initWindows() {
		isFullScreen(false);
		canSwipeBack(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// Binding must come before initTitleWidget, which uses viewHead, and before webView is
		// used.
		ButterKnife.bind(this);
		initTitleWidget();
		webView.loadUrl("file:///android_asset/jiesao.html");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("AboutUsActivity");
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("AboutUsActivity");
	}
}
