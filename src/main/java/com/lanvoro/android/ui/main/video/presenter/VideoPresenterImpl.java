package com.lanvoro.android.ui.main.video.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.video.view.VideoView2;
import com.lanvoro.android.ui.remote.VideoRepositoryImpl;
import com.lanvoro.android.ui.service.VideoService;
import com.lanvoro.android.util.NetworkUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class VideoPresenterImpl implements VideoPresenter {

    private static final int PAGE_SIZE = 10;

    private VideoView2 view;
    private VideoService service = new VideoRepositoryImpl();
    private int page = 1;

    public VideoPresenterImpl(VideoView2 view) {
        this.view = view;
    }

    @Override
    public void loadVideos(int type, RefreshEnum state) {
        int next = state == RefreshEnum.STATE_UP ? page + 1 : 1;
        load(service.getVideoList(type, next, PAGE_SIZE), next, state);
    }

    @Override
    public void loadUserVideos(String userId, RefreshEnum state) {
        int next = state == RefreshEnum.STATE_UP ? page + 1 : 1;
        load(service.getUserVideos(userId, next, PAGE_SIZE), next, state);
    }

    private void load(Observable<List<VideoEntity>> request, final int next, final RefreshEnum state) {
        if (state == RefreshEnum.STATE_NOMAL) {
            view.showLoading();
        }
        request.subscribe(new Action1<List<VideoEntity>>() {
            @Override
            public void call(List<VideoEntity> videos) {
                page = next;
                view.hideLoading();
                view.showVideos(videos, state, videos != null && videos.size() >= PAGE_SIZE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                view.hideLoading();
                view.showError(e.getMessage(), NetworkUtils.isNetworkAvailable(App.getAppContext()) ? -1 : -2);
            }
        });
    }
}
