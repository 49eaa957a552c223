package com.lanvoro.android.ui.detail.view;

import com.lanvoro.android.entity.CommentEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * A comment list: one page of comments, and a reload once a new comment is saved.
 */
public interface CommentView {
    void refresh();

    void showComments(List<CommentEntity> list, RefreshEnum state, boolean hasMore);
}
