/*
 * Shows a change-password form and passes the current and new password to UpdatePasswordPresenter
 * when the button is clicked. The presenter reports back through onPasswordUpdated, which shows
 * its message and closes the screen only on success. onPause and onResume report the page to the
 * analytics agent.
 */
package com.lanvoro.android.ui.login.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.ui.login.login.presenter.UpdatePasswordPresenter;
import com.lanvoro.android.ui.login.login.presenter.UpdatePasswordPresenterImpl;
import com.lanvoro.android.ui.login.login.view.UpdatePasswordView;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改密码页面
 */
public class UpdatePasswordActivity extends BaseActivity implements UpdatePasswordView {

    @Bind(R.id.btn_update_password)
    Button button;

    @Bind(R.id.view_head)
    HeaderView viewHead;

    @Bind(R.id.et_current_password)
    EditText current_password;

    @Bind(R.id.et_new_password)
    EditText new_password;

    private UpdatePasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
        initTitleWidget();
        presenter = new UpdatePasswordPresenterImpl(this);
    }

    @OnClick(R.id.btn_update_password)
    void updatePassword(View view){
        // Both texts go to the presenter as typed; nothing here checks for empty input or compares
        // them.
        presenter.updatePassword(current_password.getText().toString(),new_password.getText().toString());
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(R.string.update_password)
                .setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back)
                .setLeftClickListener(backListener);

    }

    /**
     * The message is always shown; success is what decides whether the screen finishes or stays
     * open for another try.
     */
    @Override
    public void onPasswordUpdated(String msg, boolean success) {
        ToastUtils.show(this, msg, Toast.LENGTH_SHORT);
        if (success){
            finish();
        }
    }

    /**
     * Analytics session and page tracking pair with onResume under the same page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("UpdatePasswordActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("UpdatePasswordActivity");
    }
}
