/*
 * WebView that forwards every change of scroll offset to one optional listener; setting a new
 * listener replaces the old one, and null turns reporting off.
 */
package com.lanvoro.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells a listener when its content scrolls.
 */
public class ObservableWebView extends WebView {
    private OnScrollChangeListener onScrollChangeListener;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        // The WebView's own handling runs first; the listener then receives the new and the
        // previous offsets in pixels.
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChanged(left, top, oldLeft, oldTop);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }
}
