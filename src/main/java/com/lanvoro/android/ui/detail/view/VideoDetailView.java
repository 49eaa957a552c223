package com.lanvoro.android.ui.detail.view;

import com.lanvoro.android.entity.VideoDetailEntity;

import java.util.List;

/**
 * A video's detail page: the video's counts and the related videos.
 */
public interface VideoDetailView {
    void bindVideoDetail(VideoDetailEntity entity);

    void showRelationVideos(List<VideoDetailEntity> videos);
}
