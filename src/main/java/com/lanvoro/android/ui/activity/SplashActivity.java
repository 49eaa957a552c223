/*
 * Shows a full-screen splash and, after a two-second delay, opens the main screen and finishes.
 * The delay is posted in initDataRequest, cancelled in onPause and re-posted in onResume.
 * Navigation therefore fires only once the screen has stayed in front for the full delay.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * @描述 The activity for splash
 */
public class SplashActivity extends BaseActivity{

    private Handler mHandler;

    private final Runnable mGoMainRunnable = new Runnable() {
        @Override
        public void run() {
            goActivity(MainActivity.class);
            finish();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        // The handler is created here, so onResume and onPause check it for null in case they run
        // first.
        mHandler = new Handler();
        mHandler.postDelayed(mGoMainRunnable, 2000);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(true);
        canSwipeBack(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHandler != null) {
            // Removing first keeps a single pending navigation; without it, the post from
            // initDataRequest and this one could both run.
            mHandler.removeCallbacks(mGoMainRunnable);
            mHandler.postDelayed(mGoMainRunnable, 2000);
        }
        /**
         * onPageStart and onPageEnd must be used as a set!!!
         */
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.splash));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHandler != null) {
            // Cancelled while paused, so the main screen is not opened from the background.
            mHandler.removeCallbacks(mGoMainRunnable);
        }
        /**
         * onPageStart and onPageEnd must be used as a set!!!
         */
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.splash));
    }
}
