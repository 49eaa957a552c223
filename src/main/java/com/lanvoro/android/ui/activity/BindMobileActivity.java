/*
 * Binds a mobile number, or replaces the bound one, while acting as a LoginView for a
 * RegisterPresenter. Field values reach the presenter through the view getters. Typing in the
 * mobile field and the two buttons forward to presenter calls. The presenter drives the screen
 * back through setPhone, setLoggedIn, setToken and the progress methods. The mode read from the
 * launching extras picks the title and whether the old number is shown, and onDestroy clears the
 * presenter.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.ui.callback.InputCallback;
import com.lanvoro.android.ui.presenter.impl.RegisterPresenter;
import com.lanvoro.android.ui.view.LoginView;
import com.lanvoro.android.util.KeyboardUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.widget.HeaderView;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class BindMobileActivity extends BaseActivity implements LoginView, View.OnClickListener, TextWatcher {

    private InputCallback presenter;
    private LoadingDialog loadingDialog;

    private EditText mobileEdit;
    private EditText verifyEdit;
    private Button getCodeButton;
    private Button bindButton;
    private EditText passwordEdit;
    private EditText passwordReEdit;
    private HeaderView header;
    private TextView oldMobileView;

    private int mode;

    private String oldMobile;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Extras must be present, since getExtras() is null otherwise and this throws; a missing
        // tag defaults to 1, the first-binding mode, and only mode 2 reads the old number.
        mode = getIntent().getExtras().getInt("tag", 1);
        if (mode == 2) {
            oldMobile = getIntent().getExtras().getString("mobile");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bindmobile;
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();

        header = (HeaderView) findViewById(R.id.view_head);
        oldMobileView = (TextView) findViewById(R.id.tv_old_mobile);
        mobileEdit = (EditText) findViewById(R.id.et_register_mobile);
        verifyEdit = (EditText) findViewById(R.id.et_register_verify);
        getCodeButton = (Button) findViewById(R.id.btn_getverification_code);
        bindButton = (Button) findViewById(R.id.btn_bindmobile);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        passwordReEdit = (EditText) findViewById(R.id.et_password_re);

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        presenter = new RegisterPresenter(this);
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
        // Mode 1 shows the bind title and hides the old number; any other mode, such as 2, shows
        // the update title and the number read in getIntentData.
        header.setTitle(mode == 1 ? getString(R.string.bind_mobile) : getString(R.string.update_bind_mobile));
        oldMobileView.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        // In mode 1 oldMobile stays null, which only sets empty text on a hidden view.
        oldMobileView.setText(oldMobile);
        mobileEdit.addTextChangedListener(this);
        bindButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onClear();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The analytics page name is the bind_mobile string in both modes.
        MobclickAgent.onPageEnd(getString(R.string.bind_mobile));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.bind_mobile));
    }

    @Override
    public String getNickname() {
        // Answers getNickname with the verification code field's text.
        return verifyEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        // Answers getPassword with the new mobile number field.
        return mobileEdit.getText().toString();
    }

    @Override
    public String getPhone() {
        // Answers getPhone with the re-entered password field, and getToken below answers with the
        // first password field.
        return passwordReEdit.getText().toString();
    }

    @Override
    public void setPhone(String phone) {
        // setPhone only relabels the get-code button.
        getCodeButton.setText(phone);

    }

    @Override
    public void setToken(String token) {
        // setToken shows the given text as a toast.
        ToastUtils.showToastText(this, token);
    }

    @Override
    public String getToken() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void setLoggedIn(boolean enable) {
        // setLoggedIn toggles whether the get-code button can be pressed.
        getCodeButton.setEnabled(enable);
    }

    @Override
    public void showProgress() {
        // showProgress ends the screen with RESULT_OK, which the account screen waits for on
        // request 100 before refreshing its shown number.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void hideProgress() {
        // hideProgress shows the loading dialog, and close() dismisses it if it was created.
        loadingDialog.show();
    }

    @Override
    public void close() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getverification_code:
                // The get-code button calls presenter.onCancel and then hides the keyboard from
                // the mobile field.
                presenter.onCancel();
                KeyboardUtils.hideKeyboard(mobileEdit, this);
                break;
            case R.id.btn_bindmobile:
                presenter.onSubmit();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit of the mobile field is passed to the presenter once the text has changed; the
        // other two watcher callbacks do nothing.
        presenter.onTextChanged(s);
    }
}
