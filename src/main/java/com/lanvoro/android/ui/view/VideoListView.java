/*
 * Receives video pages with isMore and hasMore flags, plus a call to hide video loading.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.VideoEntity;

import java.util.List;

public interface VideoListView {
    void showVideos(List<VideoEntity> videoEntities, boolean isMore, boolean hasMore);

    void hideVideoLoading();
}
