/*
 * Shows a banner of events above two tabs that page between a circle list and a post list.
 * onCreate creates the presenter. onCreateView inflates and binds the layout, sizes the banner to
 * the screen width, builds the pager and tabs, and asks for events. The events come back in
 * showEvents, which fills the banner and starts it playing. Tapping a banner slide opens that
 * event's detail screen, but only after the login check passes.
 */
package com.lanvoro.android.ui.main.bbs.widget.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseFragment;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.mvp.presenter.EventPresenter;
import com.lanvoro.android.mvp.presenter.EventPresenterImpl;
import com.lanvoro.android.mvp.view.EventListView;
import com.lanvoro.android.ui.main.event.EventDetailActivity;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.view.BannerView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BbsFragment extends BaseFragment implements EventListView {

    private EventPresenter presenter;
    private TabPagerAdapter pagerAdapter;

    @Bind(R.id.bv_banner)
    BannerView bannerView;
    @Bind(R.id.mTabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.mViewPager)
    ViewPager mViewPager;

    private void setupViewPager(ViewPager viewPager) {
        // The pages live inside this fragment, so they go through the child fragment manager; page
        // 0 is the circle list.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(new CircleFragment(), getString(R.string.hot_circle));
        pagerAdapter.addFragment(new PostsFragment(), getString(R.string.hot_posts));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onLoadFailure(String msg, int errCode) {

    }

    @Override
    public void showEvents(final List<EventEntity> data, RefreshEnum state, boolean hasMore) {
        // With a null or empty list the banner is left as it was.
        if (!ListUtils.isEmpty(data)) {
            // images and titles are filled in the same loop, so index i of each belongs to
            // data.get(i), which the click handler relies on.
            List<String> images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (EventEntity entity : data) {
                images.add(entity.getEvent_pic());
                titles.add(entity.getEvent_title());
            }
            bannerView.setTitleVisible(true)
                    .setTitles(titles)
                    .setImageViewUrl(images);
            bannerView.startAutoPlay();
            // Each call replaces the listener, and the new one captures this call's data list.
            bannerView.setOnBannerItemClickListener(new BannerView.OnBannerItemClickListener() {
                @Override
                public void onBannerItemClick(int position) {
                    // Nothing opens when App.checkLogin returns false.
                    if (App.checkLogin(getActivity())) {
                        Bundle bundle = new Bundle();
                        // The tapped entity travels in the bundle under the "entity" key.
                        bundle.putSerializable("entity", (Serializable) data.get(position));
                        openActivity(EventDetailActivity.class, bundle);
                    }
                }
            });
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * The presenter is created here, before onCreateView loads the events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        presenter = new EventPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bbs, null);
        ButterKnife.bind(this, view);
        int width = ScreenUtils.getScreenWidth(getActivity());
        // Banner height is width*25/73, multiplied first so integer division keeps its value: 1080
        // gives 27000/73 = 369 pixels, whereas 25/73 alone would be 0.
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(width, width * 25 / 73);
        bannerView.setLayoutParams(params);
        // The pager needs its adapter before setupWithViewPager, which builds the tabs from the
        // adapter's page titles.
        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);
        // Runs on every view creation, so each time this fragment's view is rebuilt the banner
        // events are requested again.
        presenter.loadData(RefreshEnum.STATE_NOMAL);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
	    MobclickAgent.onPageEnd("BbsFragment");
    }

    @Override
    public void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart("BbsFragment");
    }

    /**
     * Holds fragments and titles as two parallel lists; addFragment is the only writer and appends
     * to both, so index i of each belongs together.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            // The page count comes from fragments alone, which matches titles because both lists
            // grow together.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
