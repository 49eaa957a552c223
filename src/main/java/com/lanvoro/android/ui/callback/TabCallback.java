/*
 * Reports the position of a selected tab as an int.
 */
package com.lanvoro.android.ui.callback;

public interface TabCallback {

    void onTabSelected(int position);

}
