package com.lanvoro.android.ui.login.login.view;

/**
 * The new-password step of a reset: shows the server's answer and closes on success.
 */
public interface VerifyCodeView {
    void showToastAndFinish(String msg, boolean cancel);
}
