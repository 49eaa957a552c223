/*
 * Runs two requests in order. The related-video request is sent only after the detail has arrived
 * and been bound, so a failed detail request means no related list. Both requests share one toast
 * error handler.
 */
package com.lanvoro.android.ui.detail.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.ui.detail.view.VideoDetailView;
import com.lanvoro.android.ui.remote.NewsServiceImpl;
import com.lanvoro.android.ui.remote.VideoRepositoryImpl;
import com.lanvoro.android.util.ToastUtils;

import java.util.List;

import rx.functions.Action1;

/** Loads the video's detail, then the videos related to it. */
public class VideoPresenterImpl implements VideoPresenter {

    private VideoDetailView view;
    private Action1<Throwable> failed = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            ToastUtils.show(App.getAppContext(), e.getMessage());
        }
    };

    public VideoPresenterImpl(VideoDetailView view) {
        this.view = view;
    }

    @Override
    public void loadVideoDetail(final String videoId) {
        new VideoRepositoryImpl().getVideoDetail(App.uid, videoId).subscribe(new Action1<VideoDetailEntity>() {
            @Override
            public void call(VideoDetailEntity entity) {
                view.bindVideoDetail(entity);
                // The videoId parameter is final so this nested callback can use it for the second
                // request.
                new NewsServiceImpl().getRelationVideos(videoId).subscribe(new Action1<List<VideoDetailEntity>>() {
                    @Override
                    public void call(List<VideoDetailEntity> videos) {
                        view.showRelationVideos(videos);
                    }
                }, failed);
            }
        }, failed);
    }
}
