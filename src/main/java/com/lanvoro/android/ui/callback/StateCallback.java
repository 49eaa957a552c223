/*
 * Forwards start, pause, resume and stop events to the implementer.
 */
package com.lanvoro.android.ui.callback;

public interface StateCallback {

    void onStart();

    void onPause();

    void onResume();

    void onStop();

}
