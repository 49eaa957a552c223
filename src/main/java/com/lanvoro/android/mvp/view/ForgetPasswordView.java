package com.lanvoro.android.mvp.view;

/**
 * The mobile + SMS code step shared by password reset and registration.
 */
public interface ForgetPasswordView {
    void onCountdownRequested();

    void onSendCodeSucceeded(String msg);

    void onSendCodeFailed(String error);

    void onVerifySucceeded();

    void showResetPasswordStep();

    void showToast(String msg);
}
