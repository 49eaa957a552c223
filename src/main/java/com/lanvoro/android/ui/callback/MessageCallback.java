/*
 * Delivers message details with module data and position, key pairs, coded content, shown text and
 * dismissals.
 */
package com.lanvoro.android.ui.callback;

public interface MessageCallback {

    void onMessageDetails(String key, String type, String content, String modId, String dataId, int position);

    void onMessagePair(String type, String key);

    void onMessageCoded(String content, int type);

    void onMessageShown(String content);

    void onMessageDismissed(String type);
}
