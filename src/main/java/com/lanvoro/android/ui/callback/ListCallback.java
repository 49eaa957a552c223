package com.lanvoro.android.ui.callback;

/**
 * List row events. The position accompanies the row data so the caller can locate the row.
 */
public interface ListCallback {

    void onItemAction(String topic_title, String message, String nick_name, String user_id, String mod_id, int position);

    void onItemClick(int position);

    void onSelect(String topic_title, String group_id, int position);

}
