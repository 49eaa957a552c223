package com.lanvoro.android.ui.callback;

/**
 * Circle list actions: load a group's posts, like a post, count a play.
 */
public interface ShareCallback {

    void onItemSelected(String groupId, int pageMode);

    void onShareDetails(String modId, String topicId, String likeStatus, String toUid, String image, int position);

    void onNameChosen(String modId, String topicId);
}
