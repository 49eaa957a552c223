/*
 * Settings screen that shows the app name, version and cache size, and routes row taps to account
 * management, cache cleanup, version check, feedback, about and logout. onCreate binds views,
 * registers on the app event bus, builds the presenter with this activity as its SettingView and
 * asks it for app info. The presenter fills in text through the setter methods, and it shows
 * dialogs or closes the screen through the others. The register call in onCreate is matched by
 * unregister in onDestroy.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.RefreshEvent;
import com.lanvoro.android.dialog.VersionFragentDialog;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.entity.VersionEntity;
import com.lanvoro.android.ui.user.presenter.SettingPresenter;
import com.lanvoro.android.ui.user.presenter.SettingPresenterImpl;
import com.lanvoro.android.ui.user.view.SettingView;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements SettingView {
    @Bind(R.id.view_head)
    HeaderView viewHead;
    @Bind(R.id.tv_app_name)
    TextView appNameText;
    @Bind(R.id.tv_app_vesion)
    TextView appVersionText;
    @Bind(R.id.tv_account_manager)
    TextView accountManageText;
    @Bind(R.id.tv_clean_cache)
    TextView cleanCacheText;
    @Bind(R.id.iv_logo)
    ImageView logoImage;

    private SettingPresenter presenter;
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        presenter = new SettingPresenterImpl(this);
        initTitleWidget();
        // Runs after binding, so the setter callbacks have views to write into.
        presenter.loadAppInfo();
        // The account management row shows only when App.showAccountManage is set.
        accountManageText.setVisibility(App.showAccountManage ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(R.string.general_setting)
                .setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back)
                .setLeftClickListener(backListener);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @OnClick({R.id.tv_account_manager,
            R.id.tv_clean_cache,
            R.id.tv_check_version,
            R.id.tv_feedback,
            R.id.tv_about_us,
            R.id.tv_logout})
    public void onClick(View view) {
        // Each case matches one id in the @OnClick list, so only those six ids reach this switch.
        switch (view.getId()) {
            case R.id.tv_account_manager:
                goActivity(AccoutManageActivity.class);
                break;
            case R.id.tv_clean_cache:
                presenter.clearCache();
                break;
            case R.id.tv_check_version:
                presenter.checkVersion();
                break;
            case R.id.tv_feedback:
                goActivity(FeedbackActivity.class);
                break;
            case R.id.tv_about_us:
                goActivity(AboutUsActivity.class);
                break;
            case R.id.tv_logout:
                presenter.logout();
                // The refresh event goes out right after the logout request, so other registered
                // screens can reload their user state.
                EventBus.getInstance().post(new RefreshEvent());
                break;
        }
    }


    @Override
    public void setAppName(String appname) {
        appNameText.setText(appname);
    }

    @Override
    public void setAppVersion(String appVersion) {
        appVersionText.setText(appVersion);
    }

    @Override
    public void setCacheSize(String cache) {
        cleanCacheText.setText(cache);
    }

    @Override
    public void showVersionDialog(VersionEntity entity) {
        // The dialog is built from the entity the presenter found and is shown through the support
        // fragment manager.
        VersionFragentDialog dialog = VersionFragentDialog.newInstance(entity);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void showLatestVersionToast() {
        ToastUtils.show(this, "已是最新版本");
    }

    @Override
    public void showLoading() {
        // The dialog is made once and reused for later loads.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void finishWithResult() {
        // Result code 100 lets the screen that opened settings tell this exit apart from a back
        // press, which returns RESULT_CANCELED unless another result was set.
        setResult(100);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Paired with the calls in onPause to report time spent on this page to the analytics
        // library.
        MobclickAgent.onPageStart("SettingActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SettingActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus drops its reference to this destroyed
        // activity.
        EventBus.getInstance().unregister(this);
    }

}
