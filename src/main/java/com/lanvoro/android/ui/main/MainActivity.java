/*
 * Hosts a screen with a header and a bar of five tabs, each backed by a lazily created fragment in
 * one container. A tap on a tab runs setHeaderForTab, which rebuilds the header for that tab. It
 * then runs showTab, which recolors the bar and, in one transaction, hides every existing fragment
 * before adding or showing the chosen one. The fragment fields are shared state: null until first
 * shown, recovered by tag after recreation, and read by the header popups. Each resume of a
 * logged-in user loads points info, which decides whether the header's dot shows.
 */
package com.lanvoro.android.ui.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.mvp.presenter.IntegralInfoPresenter;
import com.lanvoro.android.mvp.presenter.IntegralInfoPresenterImpl;
import com.lanvoro.android.mvp.view.IntegralInfoView;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.RefreshEvent;
import com.lanvoro.android.dialog.FilterListener;
import com.lanvoro.android.dialog.FocusPopupWindow;
import com.lanvoro.android.dialog.GirlPopupWindow;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.entity.IntegralInfoEntity;
import com.lanvoro.android.ui.main.bbs.widget.fragment.BbsFragment;
import com.lanvoro.android.ui.main.focus.FocusFragment;
import com.lanvoro.android.ui.main.girl.widget.fragment.GirlVideoFragment;
import com.lanvoro.android.ui.main.home.HomeFragment;
import com.lanvoro.android.ui.main.video.VideoFragment;
import com.lanvoro.android.ui.user.widget.activity.MineActivity;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity implements IntegralInfoView {

    /**
     * Filled by the generated binder when ButterKnife.bind runs in onCreate; the header is rebuilt
     * on each tab switch and on RefreshEvent.
     */
    @Bind(R.id.view_head)
    HeaderView viewHead;

    @Bind(R.id.iv_main_home)
    ImageView homeImage;
    @Bind(R.id.tv_main_home)
    TextView homeText;
    @Bind(R.id.iv_main_focus)
    ImageView foucusImage;
    @Bind(R.id.tv_main_focus)
    TextView focusText;
    @Bind(R.id.iv_main_girl)
    ImageView girlImage;
    @Bind(R.id.tv_main_girl)
    TextView girlText;
    @Bind(R.id.iv_main_bbs)
    ImageView bbsImage;
    @Bind(R.id.tv_main_bbs)
    TextView bbsText;
    @Bind(R.id.iv_main_video)
    ImageView videoImage;
    @Bind(R.id.tv_main_video)
    TextView videoText;

    /**
     * Resolved once at bind time; the checked color marks the active tab's label and the unchecked
     * one all others.
     */
    @BindColor(R.color.color_tab_unchecked)
    int uncheckedColor;
    @BindColor(R.color.color_tab_checked)
    int checkedColor;

    /**
     * Each stays null until its tab is first shown or the fragment manager restores it, and
     * hideFragments skips the null ones. Each is added under its class name as tag, which onCreate
     * relies on to find it again.
     */
    private HomeFragment homeFragment;
    private FocusFragment focusFragment;
    private GirlVideoFragment girlVideoFragment;
    private BbsFragment bbsFragment;
    private VideoFragment videoFragment;

    /**
     * Created in onCreate after the first tab is shown; onResume uses it and runs after onCreate.
     */
    private IntegralInfoPresenter integralPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so RefreshEvent reaches generalEvent for
        // the activity's whole life.
        EventBus.getInstance().register(this);
        // After recreation the fragment manager has restored the earlier tab fragments, so they are
        // picked up again instead of adding new ones next to them.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
            focusFragment = (FocusFragment) getSupportFragmentManager().findFragmentByTag(FocusFragment.class.getName());
            girlVideoFragment = (GirlVideoFragment) getSupportFragmentManager().findFragmentByTag(GirlVideoFragment.class.getName());
            bbsFragment = (BbsFragment) getSupportFragmentManager().findFragmentByTag(BbsFragment.class.getName());
            videoFragment = (VideoFragment) getSupportFragmentManager().findFragmentByTag(VideoFragment.class.getName());
        }
        // The screen opens on tab 0 every time, including after recreation, whatever tab was
        // selected before; the restored fragments of other tabs are hidden by showTab.
        setHeaderForTab(0);
        showTab(0);

        integralPresenter = new IntegralInfoPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so the analytics library sees this screen
        // leave and enter the foreground.
        MobclickAgent.onPause(this);
    }

    /*
     * 设置头部
     */
    private void setHeaderForTab(int position) {
        // The avatar side is refreshed for every tab and only the title and right side differ by
        // position; a position outside 0 to 4 refreshes just the avatar side.
        initHeader();
        switch (position) {
            case 0:
                // Tabs without a menu clear the right listener as well as hiding the button, so a
                // listener set for the previous tab does not stay attached.
                viewHead.setTitleRes(R.string.main_home)
                        .setTitleIcon(-1)
                        .setTitleClickListener(null)
                        .setRightVisible(false)
                        .setRightClickListener(null);
                break;
            case 1:
                viewHead.setTitleRes(R.string.main_focus)
                        .setRightVisible(true)
                        .setRightImageRes(R.drawable.ic_more_white_24dp)
                        .setRightClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This button is set only while tab 1 is being selected, and
                                // onClick runs showTab(1) right after this header setup, so
                                // focusFragment exists before the button can be tapped. A
                                // selection of -1 is ignored; any other position becomes the focus
                                // fragment's tab type.
                                FocusPopupWindow popupWindow = new FocusPopupWindow(MainActivity.this);
                                popupWindow.setListener(new FilterListener() {
                                    @Override
                                    public void onFilterSelected(int position) {
                                        if (position != -1) {
                                            focusFragment.setTabType(position);
                                        }
                                    }
                                });
                                popupWindow.toggle(viewHead);
                            }
                        });
                break;
            case 2:
                viewHead.setTitleRes(R.string.main_girl)
                        .setTitleIcon(-1)
                        .setTitleClickListener(null)
                        .setRightVisible(true)
                        .setRightImageRes(R.drawable.ic_more_white_24dp)
                        .setRightClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same pattern as tab 1: showTab(2) creates girlVideoFragment
                                // before the button is reachable, and the chosen position, unless
                                // -1, is passed to loadPage.
                                GirlPopupWindow popupWindow = new GirlPopupWindow(MainActivity.this);
                                popupWindow.setListener(new FilterListener() {
                                    @Override
                                    public void onFilterSelected(int position) {
                                        if (position != -1) {
                                            girlVideoFragment.loadPage(position);
                                        }
                                    }
                                });
                                popupWindow.toggle(viewHead);
                            }
                        });
                break;
            case 3:
                viewHead.setTitleRes(R.string.main_bbs)
                        .setTitleIcon(-1)
                        .setTitleClickListener(null)
                        .setRightVisible(false)
                        .setRightClickListener(null);
                break;
            case 4:
                viewHead.setTitleRes(R.string.main_video)
                        .setTitleIcon(-1)
                        .setTitleClickListener(null)
                        .setRightVisible(false)
                        .setRightClickListener(null);
                break;
        }
    }

    /*
     * 初始化头部
     */
    private void initHeader() {
        // An empty avatar string is turned into null before it reaches the header. A tap on the
        // avatar opens MineActivity only when App.checkLogin returns true.
        viewHead.setLeftVisible(true)
                .setLeftImageUrl(TextUtils.isEmpty(App.getUserAvatar()) ? null : App.getUserAvatar())
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (App.checkLogin(MainActivity.this)) {
                            goActivity(MineActivity.class);
                        }
                    }
                });
    }

    /*
     * 显示某个Tab
     */
    private void showTab(int position) {
        // The order matters: resetTabs turns every icon and label off before one is turned on, and
        // hideFragments queues a hide for each existing fragment before the chosen one is added or
        // shown. For positions 0 to 4 this leaves one tab marked and one fragment visible.
        resetTabs();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);

        switch (position) {
            case 0:
                homeImage.setImageResource(R.mipmap.icon_main_home_on);
                homeText.setTextColor(checkedColor);
                // Example: the first tap on tab 1 finds focusFragment null, creates it and adds it
                // under its class name. Later taps only show the instance kept in the field, so
                // its state survives tab switches.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fragment_content, homeFragment, HomeFragment.class.getName());
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                foucusImage.setImageResource(R.mipmap.icon_main_focus_on);
                focusText.setTextColor(checkedColor);
                if (focusFragment == null) {
                    focusFragment = new FocusFragment();
                    transaction.add(R.id.fragment_content, focusFragment, FocusFragment.class.getName());
                } else {
                    transaction.show(focusFragment);
                }
                break;
            case 2:
                girlImage.setImageResource(R.mipmap.icon_main_girl_on);
                girlText.setTextColor(checkedColor);
                if (girlVideoFragment == null) {
                    girlVideoFragment = new GirlVideoFragment();
                    transaction.add(R.id.fragment_content, girlVideoFragment, GirlVideoFragment.class.getName());
                } else {
                    transaction.show(girlVideoFragment);
                }
                break;
            case 3:
                bbsImage.setImageResource(R.mipmap.icon_main_bbs_on);
                bbsText.setTextColor(checkedColor);
                if (bbsFragment == null) {
                    bbsFragment = new BbsFragment();
                    transaction.add(R.id.fragment_content, bbsFragment, BbsFragment.class.getName());
                } else {
                    transaction.show(bbsFragment);
                }
                break;
            case 4:
                videoImage.setImageResource(R.mipmap.icon_main_video_on);
                videoText.setTextColor(checkedColor);
                if (videoFragment == null) {
                    videoFragment = new VideoFragment();
                    transaction.add(R.id.fragment_content, videoFragment, VideoFragment.class.getName());
                } else {
                    transaction.show(videoFragment);
                }
                break;
        }

        // commit schedules the transaction rather than running it at once, so the fragment changes
        // appear after this method returns.
        transaction.commit();
    }

    /*
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Hiding the fragment that is about to be shown is harmless, since the show queued after
        // it in the same transaction is applied later.
        if (homeFragment != null)
            transaction.hide(homeFragment);
        if (focusFragment != null)
            transaction.hide(focusFragment);
        if (girlVideoFragment != null)
            transaction.hide(girlVideoFragment);
        if (bbsFragment != null)
            transaction.hide(bbsFragment);
        if (videoFragment != null)
            transaction.hide(videoFragment);
    }

    /*
     * 重置Tab的状态
     */
    private void resetTabs() {
        homeImage.setImageResource(R.mipmap.icon_main_home);
        homeText.setTextColor(uncheckedColor);
        foucusImage.setImageResource(R.mipmap.icon_main_focus);
        focusText.setTextColor(uncheckedColor);
        girlImage.setImageResource(R.mipmap.icon_main_girl);
        girlText.setTextColor(uncheckedColor);
        bbsImage.setImageResource(R.mipmap.icon_main_bbs);
        bbsText.setTextColor(uncheckedColor);
        videoImage.setImageResource(R.mipmap.icon_main_video);
        videoText.setTextColor(uncheckedColor);
    }

    @OnClick({R.id.ll_main_home, R.id.ll_main_focus, R.id.ll_main_girl, R.id.ll_main_bbs, R.id.ll_main_video})
    public void onClick(View view) {
        // The container ids map home, focus, girl, bbs and video to positions 0 to 4, and each
        // case rebuilds the header before switching the fragment.
        switch (view.getId()) {
            case R.id.ll_main_home:
                setHeaderForTab(0);
                showTab(0);
                break;
            case R.id.ll_main_focus:
                setHeaderForTab(1);
                showTab(1);
                break;
            case R.id.ll_main_girl:
                setHeaderForTab(2);
                showTab(2);
                break;
            case R.id.ll_main_bbs:
                setHeaderForTab(3);
                showTab(3);
                break;
            case R.id.ll_main_video:
                setHeaderForTab(4);
                showTab(4);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // When logged in, points info is requested again on each resume, and the result comes back
        // through this activity's IntegralInfoView methods, since the presenter was built with it.
        // When logged out no request is made, so the dot is hidden here directly.
        if (App.isLogin)
            integralPresenter.loadIntegralInfo();
        else
            viewHead.setPointVisible(false);
    }

    @Override
    protected void initWindows() {
        // Passes false to both window options offered by BaseActivity for this screen.
        isFullScreen(false);
        canSwipeBack(false);
    }

    /**
     * Rebuilds only the avatar side of the header; the title and right button of the current tab
     * stay as they are.
     */
    @Subscribe()
    public void generalEvent(RefreshEvent event) {
        initHeader();
    }

    @Override
    public void showIntegralInfo(IntegralInfoEntity integralInfoEntity) {
        // Login is checked again here instead of relying on the state at request time. The point
        // value is stored in App before the dot is decided.
        if (App.isLogin) {
            App.setPoint(integralInfoEntity.getPoint());
            // The dot is hidden only when every task for the user type is done. Type "1" needs
            // three one-time flags equal to "1" and five daily values that DateUtils.isToday
            // accepts. Example: all flags "1" but day_share from yesterday makes the condition
            // false, so the dot shows. Any user type other than "1" or "2" leaves the dot
            // unchanged.
            if (App.getUserType().equals("1")) {
                if (integralInfoEntity.getPerfect_information().equals("1") &&
                        integralInfoEntity.getBind_mobile().equals("1") &&
                        integralInfoEntity.getFirst_scratch_card().equals("1") &&
                        DateUtils.isToday(integralInfoEntity.getDay_read_news()) &&
                        DateUtils.isToday(integralInfoEntity.getDay_read_video()) &&
                        DateUtils.isToday(integralInfoEntity.getDay_share()) &&
                        DateUtils.isToday(integralInfoEntity.getDay_release_topic()) &&
                        DateUtils.isToday(integralInfoEntity.getDay_comment()))
                    viewHead.setPointVisible(false);
                else
                    viewHead.setPointVisible(true);
            } else if (App.getUserType().equals("2")) {
                // Type "2" puts two more one-time flags, check_video and first_add_card, in front
                // of the same eight checks.
                if (integralInfoEntity.getCheck_video().equals("1") &&
                        integralInfoEntity.getFirst_add_card().equals("1") &&
                        integralInfoEntity.getPerfect_information().equals("1") &&
                        integralInfoEntity.getBind_mobile().equals("1") &&
                        integralInfoEntity.getFirst_scratch_card().equals("1") &&
                        DateUtils.isToday(integralInfoEntity.getDay_read_news()) &&
                        DateUtils.isToday(integralInfoEntity.getDay_read_video()) &&
                        DateUtils.isToday(integralInfoEntity.getDay_share()) &&
                        DateUtils.isToday(integralInfoEntity.getDay_release_topic()) &&
                        DateUtils.isToday(integralInfoEntity.getDay_comment()))
                    viewHead.setPointVisible(false);
                else
                    viewHead.setPointVisible(true);
            }
        }
    }

    /**
     * A failed load leaves the dot as it is; login changes are picked up in onResume and through RefreshEvent.
     */
    @Override
    public void showError(String string, boolean loginState) {
    }
}
