package com.lanvoro.android.mvp.presenter;

public interface ForgetPasswordPresenter {
    void checkMobile(String mobile);

    /** Sends a code for a password reset. */
    void sendVerifyCode(String mobile);

    /** Sends a code for a registration. */
    void requestVerifyCode(String mobile);

    void checkVerifyCode(String mobile, String code);
}
