/*
 * Hosts a four-tab bottom bar (home, video, find, mine) whose clicks all go to a MainPresenterImpl
 * through onDialogButton. The presenter repaints the bar through the VersionView callbacks.
 * setDownloadProgress resets all four tabs to unchecked, and setMaxProgress, showStatusText,
 * showMessageRes and showErrorRes each check one tab, with the int argument used as a text colour.
 * The presenter can also open a version dialog through showVersionInfo. A LogoutEvent on the
 * shared EventBus selects the home tab path and opens LoginActivity, and the back key must be
 * pressed twice within ten seconds to exit the process.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.entity.VersionEntity;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.LogoutEvent;
import com.lanvoro.android.ui.callback.DialogCallback;
import com.lanvoro.android.ui.presenter.impl.MainPresenterImpl;
import com.lanvoro.android.ui.dialog.VersionFragmentDialog;
import com.lanvoro.android.ui.view.VersionView;
import com.lanvoro.android.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 主界面
 * Title: MainActivity
 */

public class MainActivity extends BaseActivity implements View.OnClickListener, VersionView {

    private LinearLayout homeLayout, videoLayout, findLayout, mineLayout;
    private ImageView homeIcon, videoIcon, findIcon, mineIcon;
    private TextView homeText, videoText, findText, mineText;
    /**
     * Held only as DialogCallback and created in newInstance, which must have run before
     * initDataRequest and before any tab click.
     */
    private DialogCallback mainPresenter;
    /**
     * Starts at 0, so the first back press always lands in the toast branch.
     */
    private long lastBackPressTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        //设置全屏
        isFullScreen(true);
        //设置不可右滑结束Activity
        canSwipeBack(false);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        homeLayout = (LinearLayout) findViewById(R.id.ll_main_home);
        videoLayout = (LinearLayout) findViewById(R.id.ll_main_video);
        findLayout = (LinearLayout) findViewById(R.id.ll_main_find);
        mineLayout = (LinearLayout) findViewById(R.id.ll_main_mine);
        homeIcon = (ImageView) findViewById(R.id.iv_main_home);
        videoIcon = (ImageView) findViewById(R.id.iv_main_video);
        findIcon = (ImageView) findViewById(R.id.iv_main_find);
        mineIcon = (ImageView) findViewById(R.id.iv_main_mine);
        homeText = (TextView) findViewById(R.id.tv_main_home);
        videoText = (TextView) findViewById(R.id.tv_main_video);
        findText = (TextView) findViewById(R.id.tv_main_find);
        mineText = (TextView) findViewById(R.id.tv_main_mine);
        homeLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        findLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        // Attach comes first, handing the presenter this view; show and dismiss follow in that
        // fixed order.
        mainPresenter.onDialogAttach(this);
        mainPresenter.onDialogShow();
        mainPresenter.onDialogDismiss();
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        EventBus.getInstance().register(this);
        mainPresenter = new MainPresenterImpl(this);
    }

    @Override
    public FragmentManager getMainFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void showVersionInfo(VersionEntity entity) {
        // A null tag is passed, so the dialog cannot later be looked up in the FragmentManager by
        // tag.
        VersionFragmentDialog.newInstance(entity).show(getSupportFragmentManager(), null);
    }

    @Override
    public void setDownloadProgress(int progress) {

        // Resets every tab to its unchecked icon, and the int is applied directly as the label
        // colour of all four tabs, so callers must pass a colour value.
        homeIcon.setImageResource(R.drawable.icon_main_home_uncheck);
        homeText.setTextColor(progress);

        videoIcon.setImageResource(R.drawable.icon_main_candidate_uncheck);
        videoText.setTextColor(progress);

        findIcon.setImageResource(R.drawable.icon_main_find_uncheck);
        findText.setTextColor(progress);

        mineIcon.setImageResource(R.drawable.icon_main_mine_uncheck);
        mineText.setTextColor(progress);
    }

    @Override
    public void setMaxProgress(int progress) {
        // Checks only the home tab and leaves the other three untouched; setDownloadProgress is
        // the only method here that unchecks tabs.
        homeIcon.setImageResource(R.drawable.icon_main_home_check);
        homeText.setTextColor(progress);
    }

    @Override
    public void showStatusText(int progress) {
        videoIcon.setImageResource(R.drawable.icon_main_candidate_check);
        videoText.setTextColor(progress);
    }

    @Override
    public void showMessageRes(int progress) {
        findIcon.setImageResource(R.drawable.icon_main_find_check);
        findText.setTextColor(progress);
    }

    @Override
    public void showErrorRes(int progress) {
        mineIcon.setImageResource(R.drawable.icon_main_mine_check);
        mineText.setTextColor(progress);
    }

    @Override
    public void onClick(View v) {
        // All four tab layouts share this listener, and the presenter tells them apart by the View
        // passed.
        mainPresenter.onDialogButton(v);
    }

    @Override
    public void dismissDialog() {
        // Opens LoginActivity without finishing this activity.
        goActivity(LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Subscribe
    public void logout(LogoutEvent event) {
        // Events carrying logout false are ignored.
        if (event.logout) {
            // Replays a click on the home tab through the same presenter path onClick uses, then
            // opens the login screen.
            mainPresenter.onDialogButton(homeLayout);
            goActivity(LoginActivity.class);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For presses at t and t+3000 ms, the app exits. For presses at t and t+12000 ms, the
            // toast shows twice, because each toast resets the timestamp. A gap of exactly 10000
            // ms is not greater than the limit, so it exits.
            if ((System.currentTimeMillis() - lastBackPressTime) > 10000L) {
                ToastUtils.showToastText(this, getString(R.string.click_again_back));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                //退出程序
                finish();
                // finish() only closes this activity; exit(0) then ends the whole process at once.
                System.exit(0);
            }
            // The back key is consumed in both branches, so the default back handling never runs
            // for it.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 友盟数据统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration done in newInstance.
        EventBus.getInstance().unregister(this);
    }
}
