/*
 * Shows the first-run guide as a full-screen image banner and moves to the main screen when the
 * guide ends. The images come from AppData.guideImages. Scrolling starts once initDataRequest has
 * configured the banner found in initTitleWidget. Each time the screen stops, it saves
 * PRE_IS_FIRST as true in preferences.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;

import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.transform.FadeSlideTransformer;
import com.lanvoro.android.R;
import com.lanvoro.android.ui.main.MainActivity;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.tool.banner.SimpleGuideBanner;
import com.lanvoro.android.util.AppData;
import com.lanvoro.android.util.PrefsUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 引导页
 */
public class GuiderActivity extends BaseActivity implements SimpleGuideBanner.OnGuideListener {
  private SimpleGuideBanner bannerView;

  /**
   * Called by the banner through the listener set in initTitleWidget. Finishing removes the guide
   * from the back stack, so Back does not return to it.
   */
  @Override public void onGuideFinished() {
    goActivity(MainActivity.class);
    finish();
  }

  @Override protected int getLayout() {
    return R.layout.activity_guider;
  }

  @Override protected void initDataRequest() {
    super.initDataRequest();
    // Each setter returns the banner, so the chain applies every setting before setSource and
    // startScroll. The indicator dots are 6 by 6 with a gap of 12 and a corner radius of 3.5.
    bannerView.setIndicatorWidth(6.0f)
        .setIndicatorHeight(6.0f)
        .setIndicatorGap(12.0f)
        .setIndicatorCornerRadius(3.5f)
        .setSelectAnimClass(ZoomInEnter.class)
        .setTransformerClass(FadeSlideTransformer.class)
        .barPadding(0.0f, 10.0f, 0.0f, 10.0f)
        .setSource(AppData.guideImages())
        .startScroll();
  }

  @Override protected void initTitleWidget() {
    super.initTitleWidget();
    bannerView = (SimpleGuideBanner) findViewById(R.id.sgb_guider);
    bannerView.setBannerGuiderListener(this);
  }

  @Override protected void initWindows() {
    super.initWindows();
    isFullScreen(true);
    canSwipeBack(false);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd(getString(R.string.guider));
  }

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart(getString(R.string.guider));
  }

  /**
   * Written on every stop, not only after the guide ends, so leaving the app partway through the
   * guide also records the flag.
   */
  @Override protected void onStop() {
    super.onStop();
    PrefsUtils.putBoolean(this, "PRE_IS_FIRST", true);
  }
}
