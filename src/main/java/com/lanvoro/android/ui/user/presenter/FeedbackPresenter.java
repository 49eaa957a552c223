package com.lanvoro.android.ui.user.presenter;

/**
 * Sends the text of the feedback form.
 */
public interface FeedbackPresenter {
    void submitFeedback();
}
