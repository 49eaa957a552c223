/*
 * Supplies the typed feedback text and shows the result of sending it, with a loading state.
 */
package com.lanvoro.android.ui.user.view;

/**
 * The feedback form.
 */
public interface FeedbackView {
    String getContent();

    void showMessage(String message);

    void onFeedbackSubmitted();

    void showLoading();

    void hideLoading();
}
