package com.lanvoro.android.ui.callback;

/**
 * Reports a chosen topic by its module id, topic id and load mode.
 */
public interface SelectCallback {

    void onOptionSelected(String modId, String topicId, int mode);
}
