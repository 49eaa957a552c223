/*
 * Reports a click on an item by its int position.
 */
package com.lanvoro.android.ui.callback;

public interface ItemCallback {

    void onItemClick(int position);

}
