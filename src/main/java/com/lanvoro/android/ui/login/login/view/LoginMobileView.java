/*
 * The mobile and password login screen: gives its input, shows loading and toasts, closes with a
 * result.
 */
package com.lanvoro.android.ui.login.login.view;

/**
 * Mobile + password login.
 */
public interface LoginMobileView {
    void finishWithResult();

    String getMobile();

    String getPassword();

    void showLoading();

    void hideLoading();

    void showToast(String str);
}
