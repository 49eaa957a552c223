/*
 * Offers a two-field password form, with current and new password, whose single button hands
 * control to a ClickCallback presenter. The presenter reads the fields through getPhoneNumber and
 * getCode. It answers through the other PhoneBindView methods, which toast an error, show or hide
 * a loading dialog, or close the screen.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.ui.callback.ClickCallback;
import com.lanvoro.android.ui.presenter.impl.ResetPasswordPresenterImpl;
import com.lanvoro.android.ui.view.PhoneBindView;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener,
                                                                   PhoneBindView {

    private EditText currentPasswordInput;
    private EditText newPasswordInput;
    private Button updateButton;

    private ClickCallback presenter;
    private LoadingDialog loadingDialog;

    @Override
    public String getPhoneNumber() {
        // Returns the current-password field's text, read fresh at each call.
        return currentPasswordInput.getText().toString();
    }

    @Override
    public void setPhoneNumber(String error) {
        // Shows the given text as a short toast; no field is changed.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getCode() {
        // Returns the new-password field's text, read fresh at each call.
        return newPasswordInput.getText().toString();
    }

    @Override
    public void sendCode() {
        // Closes the screen.
        finish();
    }

    @Override
    public void onCodeSentSuccess() {
        // Relies on initTitleWidget having built loadingDialog first.
        loadingDialog.show();
    }

    @Override
    public void onBindSuccess() {
        // The null check keeps this from failing if the dialog was never created.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        presenter = new ResetPasswordPresenterImpl(this);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        currentPasswordInput = (EditText) findViewById(R.id.et_current_password);
        newPasswordInput = (EditText) findViewById(R.id.et_new_password);
        updateButton = (Button) findViewById(R.id.btn_update_password);
        updateButton.setOnClickListener(this);

        // Created once here and reused by both the show and dismiss calls.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    public void onClick(View view) {
        // Only the update button is matched; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.btn_update_password:
                presenter.onClicked();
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
        MobclickAgent.onPageStart(getString(R.string.reset_password));
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * onPageStart and onPageEnd must be used as a set!!!
         */
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.reset_password));
    }
}
