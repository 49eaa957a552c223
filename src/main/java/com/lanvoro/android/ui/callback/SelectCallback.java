package com.lanvoro.android.ui.callback;

/**
 * Reports a chosen topic by its title, id and list position.
 */
public interface SelectCallback {

    void onSelect(String topicTitle, String topicId, int position);
}
