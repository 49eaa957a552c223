package com.lanvoro.android.mvp.view;

import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * A list of events. onLoadFailure gets code -2 when there is no network.
 */
public interface EventListView {
    void showEvents(List<EventEntity> events, RefreshEnum state, boolean hasMore);

    void onLoadFailure(String msg, int errCode);

    void showLoading();

    void hideLoading();
}
