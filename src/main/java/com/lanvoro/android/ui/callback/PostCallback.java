package com.lanvoro.android.ui.callback;

/**
 * Detail page actions: load the item and its comments, like the item or a comment, post a comment.
 */
public interface PostCallback {

    void likeComment(int position, String commentId, String likeStatus);

    void getVideoDetail(String id);

    void postComment(String modId, String id, String pid, String content, String toUid, String cover);

    void getShortVideoDetail(String id);

    void changeLike(String id, String modId, String likeStatus, String toUid, String cover);

    void getNewsDetail(String id);

    void getCommentList(String id, String modId, int pageMode);

    void getCircleDetail(String id, String modId);
}
