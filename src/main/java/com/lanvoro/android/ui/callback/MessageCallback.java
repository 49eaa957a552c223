package com.lanvoro.android.ui.callback;

/**
 * Message events. modId and dataId identify the target, and position identifies the row.
 */
public interface MessageCallback {

    void onItemMessage(String key, String type, String content, String modId, String dataId, int position);

    void onKeySelected(String type, String key);

    void onContentType(String content, int type);

    void onContent(String content);

    void onTypeSelected(String type);
}
