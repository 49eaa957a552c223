package com.lanvoro.android.ui.callback;

/**
 * Scroll events. onScroll receives the delta dy, and onScrollEnd takes no arguments.
 */
public interface ScrollCallback {

    void onScroll(int dy);

    void onScrollEnd();

}
