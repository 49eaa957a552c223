/*
 * Renders the settings screen and routes its rows and logout button either to other activities or
 * to a StateCallback presenter. The presenter's answers come back through the UpdateView methods.
 * The presenter is made in newInstance, and initDataRequest asks it for its first state with
 * onStateLoading, then binds the network switch to a stored preference. Answers can set the
 * cache-size text, toast a message, show a version dialog, or broadcast a logout and close. The
 * activity stays registered on the event bus from newInstance until onDestroy.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lanvoro.android.R;
import com.lanvoro.android.util.PrefsUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.entity.VersionEntity;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.LoginEvent;
import com.lanvoro.android.event.LogoutEvent;
import com.lanvoro.android.ui.callback.StateCallback;
import com.lanvoro.android.ui.presenter.impl.SettingPresenterImpl;
import com.lanvoro.android.ui.view.UpdateView;
import com.lanvoro.android.ui.dialog.VersionFragmentDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * @描述 The activity for settings
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, UpdateView {

    private TextView accountBindView;
    private TextView updateVersionView;
    private TextView feedbackView;
    private TextView aboutUsView;
    private TextView cacheSizeView;

    private LinearLayout cleanCacheLayout;

    private SwitchButton networkSwitch;
    private Button logoutButton;

    private StateCallback presenter;

    @Override
    public void hideUpdate() {
        // Posts LogoutEvent(true) and then LoginEvent(false) on the shared bus before closing, so
        // other registered screens receive both in that order.
        EventBus.getInstance().post(new LogoutEvent(true));
        EventBus.getInstance().post(new LoginEvent(false));
        finish();
    }

    @Override
    public void showVersion(VersionEntity entity) {
        // A null tag is passed, so the dialog cannot later be looked up by tag.
        VersionFragmentDialog.newInstance(entity).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showNewVersion(String fileSize) {
        // The given string is shown in the cache-size text view.
        cacheSizeView.setText(fileSize);
    }

    @Override
    public void showDownloadUrl(String cacheSize) {
        // The given string is shown as a toast.
        ToastUtils.showToastText(this, cacheSize);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        // Registered before the presenter is built; onDestroy unregisters it.
        EventBus.getInstance().register(this);
        presenter = new SettingPresenterImpl(this);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        accountBindView = (TextView) findViewById(R.id.tv_account_bind);
        updateVersionView = (TextView) findViewById(R.id.tv_update_version);
        feedbackView = (TextView) findViewById(R.id.tv_feedback);
        aboutUsView = (TextView) findViewById(R.id.tv_about_us);
        cleanCacheLayout = (LinearLayout) findViewById(R.id.ll_clean_cache);
        cacheSizeView = (TextView) findViewById(R.id.tv_clean_cache);
        networkSwitch = (SwitchButton) findViewById(R.id.sb_network);
        logoutButton = (Button) findViewById(R.id.btn_logout);

        accountBindView.setOnClickListener(this);
        updateVersionView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        cleanCacheLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        // Asks the presenter for its first state before the switch is set up.
        presenter.onStateLoading();
        // The switch starts from the stored SWITCH_PLAY_VIDEO flag, or false when none has been
        // saved.
        boolean checkStatus = PrefsUtils.getBoolean(this, "SWITCH_PLAY_VIDEO", false);
        networkSwitch.setChecked(checkStatus);
        // The listener is attached after setChecked, so restoring the stored value does not write
        // it straight back.
        networkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsUtils.putBoolean(SettingActivity.this, "SWITCH_PLAY_VIDEO", isChecked);
            }
        });
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    public void onClick(View view) {
        // The account, feedback and about rows only open other screens, while update, clean-cache
        // and logout go to the presenter. The network switch has no click listener and is handled
        // by its own change listener instead.
        switch (view.getId()) {
            case R.id.tv_account_bind:
                goActivity(AccoutManageActivity.class);
                break;

            case R.id.tv_update_version:
                presenter.onStateError();
                break;

            case R.id.ll_clean_cache:
                presenter.onStateEmpty();
                break;

            case R.id.tv_feedback:
                goActivity(FeedBackActivity.class);
                break;

            case R.id.tv_about_us:
                goActivity(AboutUsActivity.class);
                break;

            case R.id.btn_logout:
                presenter.onStateIdle();
                break;
        }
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
        // The same string resource is used for onPageEnd in onPause, so both calls name one page.
        MobclickAgent.onPageStart(getString(R.string.setting));
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * onPageStart and onPageEnd must be used as a set!!!
         */
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.setting));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in newInstance.
        EventBus.getInstance().unregister(this);
    }
}
