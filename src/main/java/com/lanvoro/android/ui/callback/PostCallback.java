package com.lanvoro.android.ui.callback;

/**
 * Detail page actions: load the item and its comments, like the item or a comment, post a comment.
 */
public interface PostCallback {

    void likeComment(int position, String commentId, String likeStatus);

    void getVideoDetail(String id);

    void postComment(String modId, String topicId, String pid, String content, String toUid, String cover);

    void getShortVideoDetail(String id);

    void changeLike(String modId, String topicId, String likeStatus, String toUid, String cover);

    void getNewsDetail(String id);

    void getCommentList(String modId, String topicId, int pageMode);

    void getCircleDetail(String modId, String topicId);
}
