/*
 * Pages through the videos of category cid. page moves before each request, and the list goes to
 * the view with whether it appends and whether more may follow.
 */
package com.lanvoro.android.ui.presenter.impl;

import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.ui.callback.SizeCallback;
import com.lanvoro.android.ui.remote.VideoRepositoryImpl;
import com.lanvoro.android.ui.service.VideoService;
import com.lanvoro.android.ui.view.VideoListView;

import java.util.List;

import rx.Subscriber;

/**
 * The videos of one category. Mode 0 loads the next page; 1 and 2 load the first page again.
 */
public class VideoListPresenterImpl implements SizeCallback {
    private VideoListView view;
    private VideoService videoModel;
    private int page = 1;
    private int pageSize = 20;

    public VideoListPresenterImpl(VideoListView view) {
        this.view = view;
        this.videoModel = new VideoRepositoryImpl();
    }

    @Override
    public void onSizeChanged(int cid, final int mode) {
        if (mode == 0) {
            page++;
        } else {
            page = 1;
        }
        // Snapshot of the page this request asks for, checked if it fails.
        final int requestedPage = page;
        videoModel.getVideoList(cid, page, pageSize).subscribe(new Subscriber<List<VideoEntity>>() {
            @Override
            public void onCompleted() {
                view.hideVideoLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Steps back only if no later call has moved page since. E.g. mode 0 asks for page
                // 3, a refresh sets page to 1, then the page 3 request fails: page stays 1.
                if (mode == 0 && page == requestedPage) {
                    page--;
                }
                view.hideVideoLoading();
            }

            @Override
            public void onNext(List<VideoEntity> videoEntities) {
                // A full page of 20 means more may follow.
                view.showVideos(videoEntities, mode == 0, videoEntities.size() == pageSize);
            }
        });
    }
}
