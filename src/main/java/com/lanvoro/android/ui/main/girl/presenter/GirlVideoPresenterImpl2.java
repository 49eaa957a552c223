/*
 * Pages girl videos into a GirlVideoView2 through PagePresenter. Each method picks the page with
 * next, builds its request with PAGE_SIZE and passes it to load. load shows the list and advances
 * the shared page only when a result arrives.
 */
package com.lanvoro.android.ui.main.girl.presenter;

import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.girl.view.GirlVideoView2;
import com.lanvoro.android.ui.main.video.presenter.PagePresenter;

public class GirlVideoPresenterImpl2 extends PagePresenter<GirlVideoEntity> implements GirlVideoPresenter2 {

    public GirlVideoPresenterImpl2(GirlVideoView2 view) {
        super(view);
    }

    @Override
    public void loadVideos(int type, RefreshEnum state) {
        int next = next(state);
        load(service.getGirlVideos(type, next, PAGE_SIZE), next, state);
    }

    @Override
    public void loadUserVideos(String userId, RefreshEnum state) {
        int next = next(state);
        load(service.getUserGirlVideos(userId, next, PAGE_SIZE), next, state);
    }
}
