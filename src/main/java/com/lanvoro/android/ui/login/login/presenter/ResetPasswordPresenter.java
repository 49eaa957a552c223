/*
 * Resets a forgotten password using a mobile number and a verification code.
 */
package com.lanvoro.android.ui.login.login.presenter;

public interface ResetPasswordPresenter {
    void resetPassword(String password, String confirmPassword, String mobile, String code);
}
