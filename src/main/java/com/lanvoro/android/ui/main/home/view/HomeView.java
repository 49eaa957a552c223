package com.lanvoro.android.ui.main.home.view;

import com.lanvoro.android.entity.CarouselEntity;
import com.lanvoro.android.entity.NewEntity;
import com.lanvoro.android.entity.RecommendEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * The home tab: banner, recommended girls and stars, and the paged news. showError gets code -2
 * when there is no network.
 */
public interface HomeView {
    void showCarousel(List<CarouselEntity> carousels);

    void showGirls(List<RecommendEntity> recommends);

    void showStars(List<RecommendEntity> recommends);

    void showNews(List<NewEntity> news, RefreshEnum state, boolean hasMore);

    void showLoading();

    void hideLoading();

    void showError(String errMsg, int status);
}
