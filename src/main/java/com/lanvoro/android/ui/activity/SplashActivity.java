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

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        // new Handler() binds to the calling thread's looper, so the runnable runs on that thread
        // after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goActivity(MainActivity.class);
                // Finishing keeps Back from returning to the splash.
                finish();
            }
        }, 2000);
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
        /**
         * onPageStart and onPageEnd must be used as a set!!!
         */
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.splash));
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * onPageStart and onPageEnd must be used as a set!!!
         */
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.splash));
    }
}
