/*
 * Loads one post by its module id and topic id.
 */
package com.lanvoro.android.ui.detail.presenter;

public interface PostDetailPresenter {
    void loadDetail(String modId, String topicId);
}
