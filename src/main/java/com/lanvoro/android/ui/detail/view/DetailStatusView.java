package com.lanvoro.android.ui.detail.view;

import com.lanvoro.android.entity.PostsEntity;

/**
 * The post detail screen: shows the post as the server has it now.
 */
public interface DetailStatusView {
    void showPost(PostsEntity post);
}
