/*
 * Shows a video centre screen where a tab strip switches between four pages of video lists in a
 * swipeable pager. The base activity's hooks set it up in stages: the views are looked up first,
 * then the pager is filled and linked to the tabs while the header click listeners are attached.
 * Because initListener uses the fields set in initView, initView must run before it. Analytics
 * sessions are opened and closed in onResume and onPause.
 */
package com.lanvoro.android.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.fragment.VedioFragment;
import com.umeng.analytics.MobclickAgent;

public class VedioCenterActivity extends BaseActivity {

    private ImageView headerIcon;
    private TextView headerText;
    private TabLayout tabLayout;
    private ViewPager viewPager;


    /**
     * Adds four pages in a fixed order, and that order is the tab order: commentary, program and
     * match all pass "1701", and hero passes "1702". Each tab title comes from a string resource
     * rather than from the first argument.
     */
    private void setupViewPager(ViewPager viewPager) {
        AnchorPagerAdapter adapter = new AnchorPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(VedioFragment.newInstance(
                "解说视频",
                "1701"), getString(R.string.vedio_commentary));
        adapter.addFragment(VedioFragment.newInstance(
                "节目视频",
                "1701"), getString(R.string.vedio_program));
        adapter.addFragment(VedioFragment.newInstance(
                "赛事视频",
                "1701"), getString(R.string.vedio_match));
        adapter.addFragment(VedioFragment.newInstance(
                "英雄视频",
                "1702"), getString(R.string.vedio_hero));
        viewPager.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();

        loadData();
    }

    @Override
    public void initView() {
        super.initView();

        headerIcon = (ImageView) this.findViewById(R.id.header_icon);
        headerText = (TextView) this.findViewById(R.id.header_text);
        tabLayout = (TabLayout) this.findViewById(R.id.tabs);
        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
    }

    @Override
    public void initListener() {
        super.initListener();

        // A limit of 3 with four pages keeps every created page in memory, so switching tabs does
        // not rebuild any fragment.
        viewPager.setOffscreenPageLimit(3);
        setupViewPager(viewPager);
        // This must come after setAdapter, because the tab layout builds its tabs from the adapter
        // that is already attached.
        tabLayout.setupWithViewPager(viewPager);

        headerIcon.setOnClickListener(new HeaderIconListener(this));
        headerText.setOnClickListener(new HeaderTextListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_vedio_center);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics session that onResume opened.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
