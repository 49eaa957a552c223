package com.lanvoro.android.ui.main.girl.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.girl.view.GirlVideoView2;
import com.lanvoro.android.ui.remote.VideoRepositoryImpl;
import com.lanvoro.android.ui.service.VideoService;
import com.lanvoro.android.util.NetworkUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class GirlVideoPresenterImpl2 implements GirlVideoPresenter2 {

    private static final int PAGE_SIZE = 10;

    private GirlVideoView2 view;
    private VideoService service = new VideoRepositoryImpl();
    private int page = 1;

    public GirlVideoPresenterImpl2(GirlVideoView2 view) {
        this.view = view;
    }

    @Override
    public void loadVideos(int type, RefreshEnum state) {
        int next = state == RefreshEnum.STATE_UP ? page + 1 : 1;
        load(service.getGirlVideos(type, next, PAGE_SIZE), next, state);
    }

    @Override
    public void loadUserVideos(String userId, RefreshEnum state) {
        int next = state == RefreshEnum.STATE_UP ? page + 1 : 1;
        load(service.getUserGirlVideos(userId, next, PAGE_SIZE), next, state);
    }

    private void load(Observable<List<GirlVideoEntity>> request, final int next, final RefreshEnum state) {
        if (state == RefreshEnum.STATE_NOMAL) {
            view.showLoading();
        }
        request.subscribe(new Action1<List<GirlVideoEntity>>() {
            @Override
            public void call(List<GirlVideoEntity> videos) {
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
