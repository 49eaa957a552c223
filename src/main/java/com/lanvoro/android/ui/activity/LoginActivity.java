/*
 * Drives a login screen with a phone-number field, a password field, two text links, a login
 * button and three icon buttons. Every click and every activity result goes to a
 * LoginPresenterImpl. The presenter reads the inputs back through getMobile and getContent and
 * drives the screen through the ActivityView methods. The presenter is created in newInstance
 * together with registration on the shared EventBus, and that registration is undone in onDestroy.
 * A finished login is announced by posting LoginEvent(true) before the activity closes.
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.LoginEvent;
import com.lanvoro.android.ui.callback.ActivityResultCallback;
import com.lanvoro.android.ui.presenter.impl.LoginPresenterImpl;
import com.lanvoro.android.ui.view.ActivityView;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录注册界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, ActivityView {

    private EditText mobileEdit, passwordEdit;
    private TextView forgetPasswordText, registerText;
    private Button loginButton;
    private ImageView  qqIcon, wechatIcon, sinaIcon;
    //自定义LoadingDialog
    private LoadingDialog loadingDialog;

    /**
     * Held only as ActivityResultCallback and assigned in newInstance, so onClick and
     * onActivityResult need newInstance to have run first.
     */
    private ActivityResultCallback loginPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        //设置全屏
        isFullScreen(true);
        //设置可右滑结束Activity
        canSwipeBack(true);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        forgetPasswordText = (TextView) findViewById(R.id.tv_forget);
        registerText = (TextView) findViewById(R.id.tv_register);
        loginButton = (Button) findViewById(R.id.btn_login);
        qqIcon = (ImageView) findViewById(R.id.iv_qq);
        wechatIcon = (ImageView) findViewById(R.id.iv_wechat);
        sinaIcon = (ImageView) findViewById(R.id.iv_sina);
        // Created once here and reused by showNetworkError and hideKeyboard, which show and
        // dismiss it.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        // This activity is the single listener for all six views; onClick does not branch, so the
        // presenter must tell them apart by the View it receives.
        forgetPasswordText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        sinaIcon.setOnClickListener(this);
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        EventBus.getInstance().register(this);
        loginPresenter = new LoginPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 接收第三方登录回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered to the presenter, whatever its request or result
        // code.
        loginPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        loginPresenter.onResultClicked(v);
    }

    @Override
    public String getMobile() {
        // Returns the raw field text with no trimming, so an untouched field yields an empty
        // string.
        return mobileEdit.getText().toString();
    }

    @Override
    public void startActivity(Class<?> clazz) {
        goActivity(clazz);
    }

    @Override
    public void setTitle(String title) {
        // The text is shown as a toast, not placed in a title bar.
        ToastUtils.showToastText(this, title);
    }

    @Override
    public String getContent() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void finishActivity() {
        // Posted before finish() while this activity is still registered, since unregistering
        // happens only in onDestroy.
        EventBus.getInstance().post(new LoginEvent(true));
        finish();
    }

    @Override
    public void showNetworkError() {
        // Shows the loading dialog; hideKeyboard below is the counterpart that dismisses it.
        loadingDialog.show();
    }

    @Override
    public void hideKeyboard() {
        // The null check covers a call that arrives before initTitleWidget has created the dialog.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * 友盟数据统计
     */

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //用友盟页面统计界面
        MobclickAgent.onPageStart(getString(R.string.login));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        //用友盟页面统计界面
        MobclickAgent.onPageEnd(getString(R.string.login));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }
}
