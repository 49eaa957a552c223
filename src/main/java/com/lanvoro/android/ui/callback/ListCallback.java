/*
 * Reports list item clicks with module, topic, like flag, user, image and position, or with fewer
 * of these.
 */
package com.lanvoro.android.ui.callback;

public interface ListCallback {

    void onListDetails(String mod_id, String topic_id, String isLikes, String user_id, String image, int position);

    void onListPosition(int position);

    void onListItem(String mod_id, String topic_id, int position);

}
