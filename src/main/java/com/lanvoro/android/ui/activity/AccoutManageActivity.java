/*
 * Account settings screen that shows the bound mobile number, or a bind prompt when none is
 * stored, and opens the bind-mobile and reset-password screens. Views are looked up in
 * initTitleWidget, then initDataRequest wires the listeners and fills the mobile row from
 * UserManager. The row is read from UserManager again when the bind screen returns RESULT_OK for
 * request code 100.
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.util.UserManager;
import com.umeng.analytics.MobclickAgent;

public class AccoutManageActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout passwordLayout;

    private TextView mobileView;
    private TextView updatePasswordView;

    @Override
    protected int getLayout() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();

        mobileView = (TextView) findViewById(R.id.tv_mobile);
        passwordLayout = (LinearLayout) findViewById(R.id.ll_password);
        updatePasswordView = (TextView) findViewById(R.id.tv_update_password);

    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();

        mobileView.setOnClickListener(this);
        updatePasswordView.setOnClickListener(this);

        // Fills the mobile text and the password row from the stored number as soon as the
        // listeners are set.
        refreshMobileStatus();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.account_manage));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.account_manage));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bind-mobile request (100) triggers a refresh; the password request uses 200 and
        // leaves the screen as it is.
        if (resultCode == RESULT_OK && requestCode == 100) {
            refreshMobileStatus();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mobile:
                String mobile = UserManager.getMobile();
                Bundle bundle = new Bundle();
                // Tag 1 opens the bind screen for a first binding; tag 2 also passes the current
                // number, which that screen shows under its update title.
                if (TextUtils.isEmpty(mobile)) {
                    bundle.putInt("tag", 1);
                } else {
                    bundle.putInt("tag", 2);
                    bundle.putString("mobile", mobile);
                }
                goActivityResult(BindMobileActivity.class, bundle, 100);
                break;
            case R.id.tv_update_password:
                goActivityResult(ResetPasswordActivity.class, 200);
                break;
        }
    }

    private void refreshMobileStatus() {
        String mobile = UserManager.getMobile();
        // An empty or null mobile shows a fixed prompt and hides the password row, so that row is
        // visible only once a number is bound.
        mobileView.setText(TextUtils.isEmpty(mobile) ? "绑定手机号码" : mobile);
        passwordLayout.setVisibility(TextUtils.isEmpty(mobile) ? View.GONE : View.VISIBLE);
    }
}
