package com.lanvoro.android.ui.main.bbs.view;

import com.lanvoro.android.entity.CircleEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * A screen listing circles page by page. errCode -2 means the network could not be reached.
 */
public interface CircleListView {
    void showCircles(List<CircleEntity> data, RefreshEnum state, boolean hasMore);

    void onError(String msg, int errCode);

    void showLoading();

    void hideLoading();
}
