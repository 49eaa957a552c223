package com.lanvoro.android.ui.main.video.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.remote.VideoRepositoryImpl;
import com.lanvoro.android.ui.service.VideoService;
import com.lanvoro.android.util.NetworkUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Loads a grid of videos page by page into its view: a pull-up asks for the next page, any other
 * state for the first.
 */
public class PagePresenter<T> {

    /** A grid of videos. showError gets -2 when there is no network. */
    public interface View<T> {
        void showVideos(List<T> videos, RefreshEnum state, boolean isMore);

        void showError(String error, int tag);

        void showLoading();

        void hideLoading();
    }

    protected static final int PAGE_SIZE = 10;

    protected VideoService service = new VideoRepositoryImpl();
    private View<T> view;
    private int page = 1;

    protected PagePresenter(View<T> view) {
        this.view = view;
    }

    protected int next(RefreshEnum state) {
        return state == RefreshEnum.STATE_UP ? page + 1 : 1;
    }

    protected void load(Observable<List<T>> request, final int next, final RefreshEnum state) {
        if (state == RefreshEnum.STATE_NOMAL) {
            view.showLoading();
        }
        request.subscribe(new Action1<List<T>>() {
            @Override
            public void call(List<T> videos) {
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
