/*
 * Reports a new int position to the implementer.
 */
package com.lanvoro.android.ui.callback;

public interface PositionCallback {

    void onPositionChanged(int position);

}
