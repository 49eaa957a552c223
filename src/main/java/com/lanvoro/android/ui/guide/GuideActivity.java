/*
 * Shows the first-run guide as a full-screen pager of two images, with a row of dots marking the
 * current page. onCreate binds the views and calls initDataRequest, which builds one ImageView per
 * guide image, attaches GuidePagerAdapter and makes the first dot white. onPageSelected then moves
 * the white dot and swaps the button image. The button's onClick records that the guide was seen
 * and moves on to MainActivity.
 */
package com.lanvoro.android.ui.guide;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.util.PrefsUtils;
import com.lanvoro.android.ui.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.s_viewPage)
    ViewPager viewPager;
    @Bind(R.id.ll_point)
    LinearLayout mLinearLayout;
    @Bind(R.id.btn_finish)
    ImageView btnFinish;

    /**
     * Its length sets the page count, the dot count and which page is the last.
     */
    private int[] guideImages = {R.mipmap.bg_guide1, R.mipmap.bg_guide2};
    private ImageView[] pointViews = new ImageView[guideImages.length];
    private ArrayList<ImageView> guideViews = new ArrayList<>();
    /**
     * Index of the page whose dot is white; onPageSelected turns that dot gray before replacing
     * the index.
     */
    private int currentPage = 0;

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        viewPager.setOnPageChangeListener(this);
        // 初始化引导图片列表
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(guideImages[i]);
            imageView.setTag(Integer.valueOf(i));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            guideViews.add(imageView);
        }
        // 设置数据适配器
        GuidePagerAdapter vpAdapter = new GuidePagerAdapter();
        viewPager.setAdapter(vpAdapter);
        // 设置图片导航点
        for (int i = 0; i < guideImages.length; i++) {
            // The ll_point layout must hold at least as many ImageView children as there are guide
            // images. A missing child is null and fails on the next line.
            pointViews[i] = (ImageView) mLinearLayout.getChildAt(i);
            pointViews[i].setImageResource(R.drawable.bg_point_gray);
        }
        currentPage = 0;
        pointViews[currentPage].setImageResource(R.drawable.bg_point_white);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(true);
        canSwipeBack(false);
    }

    // 进入主页
    @OnClick(R.id.btn_finish)
    public void onClick() {
        // SplashActivity reads this key with true as its default, so writing false sends later
        // launches straight to MainActivity.
        PrefsUtils.putBoolean(this, "isFirstEnter", false);
        goActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activty_guide);
        // Views must be bound before initDataRequest, which uses viewPager and mLinearLayout right
        // away.
        ButterKnife.bind(this);
        initDataRequest();
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                break;

            case ViewPager.SCROLL_STATE_IDLE:
                break;

            case ViewPager.SCROLL_STATE_SETTLING:
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // 设置图片导航点
        pointViews[position].setImageResource(R.drawable.bg_point_white);
        // Moving from page 0 to page 1 turns dot 1 white and dot 0 gray and sets currentPage to 1.
        // Because 1 is the last index, the button then shows ic_start.
        pointViews[currentPage].setImageResource(R.drawable.bg_point_gray);
        currentPage = position;
        // 设置Button显示
        if (currentPage == guideImages.length - 1) btnFinish.setImageResource(R.mipmap.ic_start);
        else btnFinish.setImageResource(R.mipmap.ic_skip);
    }

    /**
     * Each page is the same prebuilt ImageView from guideViews. instantiateItem returns that view
     * as the page key, so isViewFromObject can compare by identity.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(final View container, final int position, final Object object) {
            ((ViewPager) container).removeView((View) guideViews.get(position));
        }

        @Override
        public int getCount() {
            return guideViews.size();
        }

        @Override
        public Object instantiateItem(final View container, final int position) {
            ((ViewPager) container).addView((View) guideViews.get(position));
            return guideViews.get(position);
        }

        @Override
        public boolean isViewFromObject(final View arg0, final Object arg1) {
            return arg0 == arg1;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is a fixed string here; page end and pause pair with the start and resume
        // calls in onResume.
        MobclickAgent.onPageEnd("GuideActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GuideActivity");
        MobclickAgent.onResume(this);
    }

}
