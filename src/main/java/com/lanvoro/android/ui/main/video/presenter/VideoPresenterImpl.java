/*
 * Pages the videos of a category or of one user into a VideoView2. PagePresenter picks the page,
 * shows loading and advances the page only when a result arrives. Both methods share that one page
 * counter.
 */
package com.lanvoro.android.ui.main.video.presenter;

import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.video.view.VideoView2;

public class VideoPresenterImpl extends PagePresenter<VideoEntity> implements VideoPresenter {

    public VideoPresenterImpl(VideoView2 view) {
        super(view);
    }

    @Override
    public void loadVideos(int type, RefreshEnum state) {
        int next = next(state);
        load(service.getVideoList(type, next, PAGE_SIZE), next, state);
    }

    @Override
    public void loadUserVideos(String userId, RefreshEnum state) {
        int next = next(state);
        load(service.getUserVideos(userId, next, PAGE_SIZE), next, state);
    }
}
