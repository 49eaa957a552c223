package com.lanvoro.android.ui.callback;

/**
 * Circle list actions: load a group's posts, like a post, count a play.
 */
public interface ShareCallback {

    void loadPosts(String groupId, int pageMode);

    void changeLike(String modId, String topicId, String likeStatus, String toUid, String image, int position);

    void addPageView(String modId, String topicId);
}
