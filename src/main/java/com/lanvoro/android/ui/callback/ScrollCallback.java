package com.lanvoro.android.ui.callback;

/**
 * Scroll events. onScrolled receives the load mode, and onScrollTop takes no arguments.
 */
public interface ScrollCallback {

    void onScrolled(int mode);

    void onScrollTop();

}
