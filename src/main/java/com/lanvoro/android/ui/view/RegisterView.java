/*
 * Login and registration callbacks with string error codes, plus login button enabling, a
 * code-sent notice, and countdown start and reset.
 */
package com.lanvoro.android.ui.view;

public interface RegisterView {

    void onLoginStart();
    void onLoginFailed(String errorCode);
    void setLoginButtonEnabled(boolean enable);
    void onRegisterStart();
    void onRegisterFailed(String errorCode);
    void onCodeSent();
    void startCountdown();
    void resetCountdown();
}
