/*
 * Plays the launch animation and then opens either the guide or the main screen. initDataRequest
 * reads the isFirstEnter preference and scales the first image from 1.5 down to 1.13 over two
 * seconds. Half a second later it scales the second image from 1.0 up to 1.13 over two seconds.
 * The end of that second animation, about 2.5 seconds in, picks the next screen and finishes this
 * one, and onDestroy cancels any pending step.
 */
package com.lanvoro.android.ui.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.util.PrefsUtils;
import com.lanvoro.android.ui.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.imageView1)
    ImageView imageView1;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    private boolean isFirstEnter = false;
    private final Handler mHandler = new Handler();
    private AnimatorSet mSecondAnimatorSet;

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        // 判断是否第一次加载
        isFirstEnter = PrefsUtils.getBoolean(this, "isFirstEnter", true);
        // 第一幅图
        ObjectAnimator mScaleX = ObjectAnimator.ofFloat(imageView1, "scaleX",  1.5f, 1.13f);
        ObjectAnimator mScaleY = ObjectAnimator.ofFloat(imageView1, "scaleY",  1.5f, 1.13f);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(2000).play(mScaleX).with(mScaleY);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        // 延迟0.5秒再加载第二幅图
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 第二幅图
                ObjectAnimator mScaleX = ObjectAnimator.ofFloat(imageView2, "scaleX", 1.0f, 1.13f);
                ObjectAnimator mScaleY = ObjectAnimator.ofFloat(imageView2, "scaleY", 1.0f, 1.13f);
                AnimatorSet mAnimatorSet = new AnimatorSet();
                // Kept in a field so onDestroy can cancel it.
                mSecondAnimatorSet = mAnimatorSet;
                mAnimatorSet.setDuration(2000).play(mScaleX).with(mScaleY);
                mAnimatorSet.start();
                mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // isFirstEnter was read before the animations started, so a preference
                        // change during them is not seen.
                        if (isFirstEnter) {
                            goActivity(GuideActivity.class, true);
                        } else {
                            goActivity(MainActivity.class, true);
                        }
                        finish();
                    }
                });
            }
        }, 500);
    }

    @Override
    protected void initWindows() {
        isFullScreen(true);
        canSwipeBack(false);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initDataRequest();
    }

    @Override
    public void onDestroy() {
        // Drops the delayed runnable if the activity goes away within the first half second, so
        // the second animation never starts.
        mHandler.removeCallbacksAndMessages(null);
        if (mSecondAnimatorSet != null) {
            // Listeners come off before cancel because cancelling an AnimatorSet calls
            // onAnimationEnd, which would otherwise open the next screen from a destroyed
            // activity.
            mSecondAnimatorSet.removeAllListeners();
            mSecondAnimatorSet.cancel();
        }
        super.onDestroy();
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
