package com.lanvoro.android.activity;

import android.view.View;

import com.lanvoro.android.view.ObservableWebView;

/**
 * The close button hides while the page scrolls down and comes back when it scrolls up.
 */
class ScrollChangeListener implements ObservableWebView.OnScrollChangeListener {
    private final CourseInfoActivity activity;

    ScrollChangeListener(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        activity.closeButton.setVisibility(top > oldTop ? View.GONE : View.VISIBLE);
    }
}
