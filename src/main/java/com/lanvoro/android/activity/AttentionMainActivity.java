/*
 * Shows followed content in five tabs, each an AttentionListFragment for one type code, and offers
 * two shortcuts. initData builds the pager and links it to the tab strip. It also wires the
 * container to AdvanceActivity and the title text view to BbsAddActivity, which is started with
 * has_group set to false.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.fragment.AttentionListFragment;
import com.lanvoro.android.ui.main.bbs.widget.activity.BbsAddActivity;
import com.umeng.analytics.MobclickAgent;

public class AttentionMainActivity extends BaseActivity {

    private TabLayout tabLayout;

    private ViewPager viewPager;

    private LinearLayout containerLayout;

    private TextView titleView;

    /**
     * Reuses AnchorPagerAdapter. Tab order follows the addFragment calls, and the titles are
     * literal strings rather than resources.
     */
    private void setupTabs(ViewPager viewPager) {
        AnchorPagerAdapter pagerAdapter = new AnchorPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(AttentionListFragment.newInstance("1802"), "解说");
        pagerAdapter.addFragment(AttentionListFragment.newInstance("1803"), "赛事");
        pagerAdapter.addFragment(AttentionListFragment.newInstance("1804"), "战队");
        pagerAdapter.addFragment(AttentionListFragment.newInstance("1805"), "选手");
        pagerAdapter.addFragment(AttentionListFragment.newInstance("1806"), "英雄");
        viewPager.setAdapter(pagerAdapter);
    }


    @Override
    public void initTitleBar() {
        super.initTitleBar();
        hideTitleBar();
    }

    @Override
    public void initViews() {
        super.initViews();
        titleView = (TextView) findViewById(R.id.id_contribute);
        tabLayout = (TabLayout) findViewById(R.id.id_tabs);
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        containerLayout = (LinearLayout) findViewById(R.id.id_main_container);
    }

    @Override
    public void initData() {
        super.initData();
        // A limit of 4 with five tabs keeps every tab in memory, so swiping between them does not
        // reload a list.
        viewPager.setOffscreenPageLimit(4);
        setupTabs(viewPager);
        // Called after setupTabs so the tab strip reads titles from an adapter that is already
        // attached.
        tabLayout.setupWithViewPager(viewPager);
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchIntent = new Intent(context, AdvanceActivity.class);
                startActivity(launchIntent);
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchIntent = new Intent(context, BbsAddActivity.class).putExtra("has_group", false);
                startActivity(launchIntent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_attention_main);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
