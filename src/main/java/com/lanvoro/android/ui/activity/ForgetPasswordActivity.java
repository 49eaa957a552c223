/*
 * Resets a forgotten password from a phone number, a verification code and a new password typed
 * twice. The class implements ProfileView, so the presenter reads these fields through the profile
 * getters. The presenter drives the screen through setters with other meanings here: setNickName
 * labels the verify button, setEditable enables it, setAvatar shows a toast and reset closes the
 * screen. Typing in the phone field, clicks on either button and destruction of the screen are
 * each forwarded to the presenter created in newInstance.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.ui.callback.CommentCallback;
import com.lanvoro.android.ui.presenter.impl.ForgetPasswordPresenterImpl;
import com.lanvoro.android.ui.view.ProfileView;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class ForgetPasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener, ProfileView {
  private EditText phoneEdit;
  private EditText verifyCodeEdit;
  private EditText newPasswordEdit;
  private EditText confirmPasswordEdit;
  private Button getVerifyButton;
  private Button submitButton;
  private CommentCallback presenter;
  private LoadingDialog loadingDialog;

  @Override public void reset() {
    finish();
  }

  @Override public void setAvatar(String profile) {
    ToastUtils.showToastText(this, profile);
  }

  @Override public void setEditable(boolean enable) {
    getVerifyButton.setEnabled(enable);
  }

  /**
   * Only the phone field has this watcher, so edits to the phone number reach the presenter and
   * edits to the other fields do not.
   */
  @Override public void afterTextChanged(Editable s) {
    presenter.onCommentEdited(s);
  }

  /**
   * Getter mapping: nickname is the phone number, gender the verification code, birthday the new
   * password and signature its confirmation.
   */
  @Override public String getNickName() {
    return phoneEdit.getText().toString();
  }

  /**
   * The presenter supplies the verify button's caption through this setter.
   */
  @Override public void setNickName(String s) {
    getVerifyButton.setText(s);
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public String getGender() {
    return verifyCodeEdit.getText().toString();
  }

  @Override public String getBirthday() {
    return newPasswordEdit.getText().toString();
  }

  @Override public String getSignature() {
    return confirmPasswordEdit.getText().toString();
  }

  /**
   * Depends on initTitleWidget having created the dialog; dismissSaving, by contrast, tolerates a
   * null dialog.
   */
  @Override public void showSaving() {
    loadingDialog.show();
  }

  @Override public void dismissSaving() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override protected int getLayout() {
    return R.layout.activity_forget_password;
  }

  @Override protected void initTitleWidget() {
    super.initTitleWidget();
    phoneEdit = (EditText) findViewById(R.id.et_mobile);
    verifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
    newPasswordEdit = (EditText) findViewById(R.id.et_new_password);
    confirmPasswordEdit = (EditText) findViewById(R.id.et_confirm_password);
    getVerifyButton = (Button) findViewById(R.id.btn_get_verify);
    submitButton = (Button) findViewById(R.id.btn_submit);

    phoneEdit.addTextChangedListener(this);
    getVerifyButton.setOnClickListener(this);
    submitButton.setOnClickListener(this);

    getVerifyButton.setOnClickListener(this);
    submitButton.setOnClickListener(this);
    // Created once here, so showSaving and dismissSaving always act on this one instance.
    loadingDialog = new LoadingDialog(this);
  }

  @Override protected void initWindows() {
    super.initWindows();
    isFullScreen(false);
    canSwipeBack(true);
  }

  @Override protected void newInstance() {
    super.newInstance();
    presenter = new ForgetPasswordPresenterImpl(this);
  }

  /**
   * Clicks from both buttons arrive here and are passed on with the clicked view, so the buttons
   * can be told apart by id.
   */
  @Override public void onClick(View v) {
    presenter.onCommentClicked(v);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.onCommentSent();
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd(getString(R.string.forget_password));
  }

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart(getString(R.string.forget_password));
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }
}
