/*
 * Confirms or cancels a whole prompt, or a single item identified by key, position and module
 * data.
 */
package com.lanvoro.android.ui.callback;

public interface ConfirmCallback {

    void onConfirm();

    void onCancel();

    void onItemCancel(String key, String pos);

    void onItemConfirm(String key, String pos, String modId, String dataId, String type, int position);
}
