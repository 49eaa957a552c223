/*
 * Drives a HomeView from NewsService. loadHeaderData starts three independent requests, whose
 * results may arrive in any order. loadNews keeps the number of the last news page that arrived.
 * All four requests share one error handler.
 */
package com.lanvoro.android.ui.main.home.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.CarouselEntity;
import com.lanvoro.android.entity.NewEntity;
import com.lanvoro.android.entity.RecommendEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.home.view.HomeView;
import com.lanvoro.android.ui.remote.NewsServiceImpl;
import com.lanvoro.android.ui.service.NewsService;
import com.lanvoro.android.util.NetworkUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * Loads the home header (banner, girls "1", stars "2") and pages through the news: STATE_UP asks
 * for the next page, any other state for the first. A full page means there may be more.
 */
public class HomePresenterImpl implements HomePresenter {

    static final int PAGE_SIZE = 10;

    private HomeView view;
    private NewsService service = new NewsServiceImpl();
    /**
     * The last news page that arrived. Header loads never change it.
     */
    private int page = 1;
    /**
     * All four requests share this handler, so a failed header part also hides loading and calls
     * showError. The code comes from the device's connection when the error arrives, not from the
     * exception: -1 with a network, -2 without.
     */
    private Action1<Throwable> failed = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            view.hideLoading();
            view.showError(e.getMessage(), NetworkUtils.isNetworkAvailable(App.getAppContext()) ? -1 : -2);
        }
    };

    public HomePresenterImpl(HomeView view) {
        this.view = view;
    }

    @Override
    public void loadHeaderData() {
        // The three header requests start together and do not wait for each other. One failing
        // does not stop the other two.
        service.getCarousel().subscribe(new Action1<List<CarouselEntity>>() {
            @Override
            public void call(List<CarouselEntity> carousels) {
                view.showCarousel(carousels);
            }
        }, failed);
        service.getRecommendUsers("1").subscribe(new Action1<List<RecommendEntity>>() {
            @Override
            public void call(List<RecommendEntity> girls) {
                view.showGirls(girls);
            }
        }, failed);
        service.getRecommendUsers("2").subscribe(new Action1<List<RecommendEntity>>() {
            @Override
            public void call(List<RecommendEntity> stars) {
                view.showStars(stars);
            }
        }, failed);
    }

    @Override
    public void loadNews(final RefreshEnum state) {
        final int next = state == RefreshEnum.STATE_UP ? page + 1 : 1;
        // Only the plain load shows the loading view.
        if (state == RefreshEnum.STATE_NOMAL) view.showLoading();
        service.getHomeNews(App.uid, next, PAGE_SIZE).subscribe(new Action1<List<NewEntity>>() {
            @Override
            public void call(List<NewEntity> news) {
                // Example: page 2 with STATE_UP asks for 3 and stores 3 only here. After a failure
                // page stays 2, so the next pull-up asks for 3 again.
                page = next;
                view.hideLoading();
                // hasMore is true for a full page of 10 items or more.
                view.showNews(news, state, news.size() >= PAGE_SIZE);
            }
        }, failed);
    }
}
