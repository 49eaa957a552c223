package com.lanvoro.android.mvp.presenter;

/**
 * Binds a mobile to the signed-in account: checks the number, sends the SMS code, binds.
 */
public interface BindMobilePresenter {
    void checkMobile(String mobile);

    void sendVerifyCode(String mobile);

    void bindMobile(String mobile, String code, String password);
}
