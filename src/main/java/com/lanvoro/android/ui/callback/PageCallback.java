/*
 * Reports a page change as an int type code.
 */
package com.lanvoro.android.ui.callback;

public interface PageCallback {

    void onPageChanged(int type);

}
