package com.lanvoro.android.ui.user.view;

/**
 * The new-card form: its three inputs and the publish outcome.
 */
public interface AddCardView {
    String getTitleText();

    String getAnswerText();

    String getIntegralText();

    void showToast(String msg);

    void showLoading();

    void hideLoading();

    void finishWithResult();
}
