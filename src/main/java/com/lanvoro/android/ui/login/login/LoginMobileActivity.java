/*
 * Logs a user in with mobile number and password, acting as the LoginMobileView for
 * LoginPresenterImpl. It exposes the input through getMobile and getPassword, and offers
 * showLoading, hideLoading, showToast and finishWithResult to the presenter. Forgot-password and
 * register screens are opened for a result. A success code of 100 from either screen is passed
 * upward unchanged. Every success path sets result 100 and finishes, and LoginMainActivity turns
 * that result into a LoginSuccessEvent.
 */
package com.lanvoro.android.ui.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.presenter.login.LoginPresenter;
import com.lanvoro.android.presenter.login.LoginPresenterImpl;
import com.lanvoro.android.ui.login.login.view.LoginMobileView;
import com.lanvoro.android.util.KeyboardUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 手机号登录页面
 */

public class LoginMobileActivity extends BaseActivity implements LoginMobileView {
    /**
     * Package-private so the generated binder can assign these fields during ButterKnife.bind.
     */
    @Bind (R.id.view_head)
    HeaderView viewHead;
    @Bind (R.id.et_forget_mobile)
    EditText mobileEdit;
    @Bind (R.id.et_forget_password)
    EditText passwordEdit;
    private LoadingDialog loadingView;
    private LoginPresenter presenter;

    @OnClick ({R.id.tv_login_forget, R.id.btn_login, R.id.btn_login_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_forget: {
                // Request code 100 is the one onActivityResult checks.
                LoginMobileActivity.this.goActivityResult(ForgetPasswordActivity.class, 100);
            }
            break;
            case R.id.btn_login:
                // The keyboard is hidden before the presenter starts, so it does not cover the
                // loading dialog.
                KeyboardUtils.hideKeyboard(passwordEdit, LoginMobileActivity.this);
                presenter.login();
                break;
            case R.id.btn_login_register: {
                LoginMobileActivity.this.goActivityResult(RegisterActivity.class, 100);
            }
            break;
        }
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        // The back arrow uses the inherited backListener.
        viewHead.setTitleRes(R.string.login_title_mobile).setLeftVisible(true).setLeftImageRes(R.drawable.btn_back).setLeftClickListener(backListener);
    }

    @Override
    protected void initWindows() {
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mobile);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because initTitleWidget uses viewHead.
        initTitleWidget();
        presenter = new LoginPresenterImpl(this);
        loadingView = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("LoginMobileActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("LoginMobileActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // A child screen returning 100 means the user is now logged in, so this screen reports
            // the same result to LoginMainActivity.
            if (resultCode == 100) {
                setResult(100);
                finish();
            }
        }
    }

    @Override
    public void finishWithResult() {
        setResult(100);
        finish();
    }

    @Override
    public String getMobile() {
        // Returns the raw text, which may be empty; nothing here trims or checks it.
        return mobileEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void showLoading() {
        loadingView.showDialog();
    }

    @Override
    public void hideLoading() {
        loadingView.dismissDialog();
    }

    @Override
    public void showToast(String str) {
        ToastUtils.showText(this, str);
    }

}
