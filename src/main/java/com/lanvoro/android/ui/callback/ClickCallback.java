/*
 * Signals a click that carries no data to the implementer.
 */
package com.lanvoro.android.ui.callback;

public interface ClickCallback {

    void onClicked();

}
