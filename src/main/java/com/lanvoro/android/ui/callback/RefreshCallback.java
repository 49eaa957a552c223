/*
 * Asks the implementer to refresh, passing no arguments.
 */
package com.lanvoro.android.ui.callback;

public interface RefreshCallback {

    void onRefresh();

}
