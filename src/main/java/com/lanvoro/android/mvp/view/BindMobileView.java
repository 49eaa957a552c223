package com.lanvoro.android.mvp.view;

/**
 * Binding a mobile: the number check, the SMS code and the outcome.
 */
public interface BindMobileView {
    void onMobileChecked(String msg);

    void onMobileCheckFailed();

    void onCodeSent();

    void onCodeFailed();

    void onBindSuccess(String mobile);

    void showToast(String message);
}
