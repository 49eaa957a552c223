/*
 * Loads an item's comments page by page, and posts new comments or replies.
 */
package com.lanvoro.android.ui.detail.presenter;

import com.lanvoro.android.http.RefreshEnum;

public interface CommentPresenter {
    void loadComments(String modId, String topicId, RefreshEnum state);

    void addComment(String modId, String topicId, String parentTopicId, String content, String toUid);
}
