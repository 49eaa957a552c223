/*
 * Drives a form with a mobile number, a verification code and a password. It relays input and
 * clicks to a FormCallback presenter and carries out the screen changes the presenter asks for.
 * Edits to the mobile field go to onFormEdited, and every button click goes unfiltered to
 * onFormClicked. The presenter calls back methods that read the fields, enable or relabel the
 * verify button, toast errors, show or hide a loading dialog, or open the main screen. onDestroy
 * also calls onFormSubmit on the presenter.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvoro.android.R;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.ui.callback.FormCallback;
import com.lanvoro.android.ui.presenter.impl.RegisterPresenterImpl;
import com.lanvoro.android.ui.view.RegisterView;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * @描述 The activity for login or register
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterView, TextWatcher{

    private EditText mobileInput;
    private EditText verifyCodeInput;
    private EditText passwordInput;
    private Button verifyButton;
    private Button submitButton;
    private FormCallback presenter;
    private LoadingDialog loadingDialog;

    @Override
    public void onLoginStart() {
        // Reads the mobile field at call time and hands its text to the presenter's onFormError.
        presenter.onFormError(mobileInput.getText().toString());
    }

    @Override
    public void onLoginFailed(String info) {
        ToastUtils.showToastText(this, info);
    }

    @Override
    public void setLoginButtonEnabled(boolean isEnable) {
        // Enables or disables the verify-code button, not the submit button.
        verifyButton.setEnabled(isEnable);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the mobile field has this watcher, so edits to that field alone reach onFormEdited.
        presenter.onFormEdited(editable);
    }

    @Override
    public void onRegisterStart() {
        // Sends all three field values, read at call time, to onFormSaved.
        presenter.onFormSaved(mobileInput.getText().toString(), verifyCodeInput.getText().toString(), passwordInput.getText().toString());
    }

    @Override
    public void onRegisterFailed(String message) {
        // The message replaces the verify button's label instead of appearing in a toast.
        verifyButton.setText(message);
    }

    @Override
    public void onCodeSent() {
        // finish removes this screen, so Back from the main screen does not return to the form.
        goActivity(MainActivity.class);
        finish();
    }

    @Override
    public void startCountdown() {
        // loadingDialog is built in initTitleWidget, so this must not run before that method has.
        loadingDialog.show();
    }

    @Override
    public void resetCountdown() {
        // The null check covers a call made before the dialog has been created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        presenter = new RegisterPresenterImpl(this);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        mobileInput = (EditText) findViewById(R.id.et_mobile);
        verifyCodeInput = (EditText) findViewById(R.id.et_verify_code);
        passwordInput = (EditText) findViewById(R.id.et_password);
        verifyButton = (Button) findViewById(R.id.btn_get_verify);
        submitButton = (Button) findViewById(R.id.btn_submit);
        mobileInput.addTextChangedListener(this);
        verifyButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(true);
        canSwipeBack(true);
    }

    @Override
    public void onClick(View view) {
        // No id check here: both buttons reach the presenter, which must tell them apart by the
        // view passed.
        presenter.onFormClicked(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so onFormSubmit is called while the screen is being torn
        // down.
        presenter.onFormSubmit();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * onPageStart and onPageEnd must be used as a set!!!
         */
        MobclickAgent.onResume(this);
        // The same string resource is used for onPageEnd in onPause, so both calls name one page.
        MobclickAgent.onPageStart(getString(R.string.login));
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * onPageStart and onPageEnd must be used as a set!!!
         */
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.login));
    }
}
