/*
 * Reports a new width and height, as ints, to the implementer.
 */
package com.lanvoro.android.ui.callback;

public interface SizeCallback {

    void onSizeChanged(int width, int height);

}
