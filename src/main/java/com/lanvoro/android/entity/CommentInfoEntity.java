/*
 * Pairs a comment list with a separate total-count string; nothing keeps comment_count equal to
 * list.size(), since each is set on its own.
 */
package com.lanvoro.android.entity;

import java.util.List;

/**
 * 评论列表实体
 */

public class CommentInfoEntity {

    private String comment_count;

    private List<CommentEntity> list;

    public String getComment_count() {
        return comment_count;
    }

    public List<CommentEntity> getList() {
        return list;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setList(List<CommentEntity> list) {
        this.list = list;
    }
}
