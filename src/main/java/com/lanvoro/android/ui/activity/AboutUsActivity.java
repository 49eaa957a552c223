/*
 * Shows a static about page from its layout in a non-fullscreen window with swipe-back enabled,
 * and reports the page to Umeng analytics between resume and pause.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Session end and page end pair with the onResume calls below, and both use the same
        // about_us string, so the page is timed under one name.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.about_us));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.about_us));
    }
}
