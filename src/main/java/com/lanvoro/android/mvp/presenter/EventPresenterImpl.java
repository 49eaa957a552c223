/*
 * Loads events page by page from CircleServiceImpl and hands each page to an EventListView.
 * loadData picks the page from the refresh state and the subscriber reports the outcome to the
 * view. The page counter persists across calls, so successive STATE_UP calls walk forward.
 */
package com.lanvoro.android.mvp.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.mvp.view.EventListView;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.util.NetworkUtils;

import java.util.List;

import rx.Subscriber;

/** Pages through all events (STATE_UP asks for the next page, any other state for the first). */
public class EventPresenterImpl implements EventPresenter {

    private static final int PAGE_SIZE = 10;

    private EventListView view;
    /**
     * The last page that loaded. Only onNext updates it, so after a failed STATE_UP a retry asks
     * for the same page again.
     */
    private int page = 1;

    public EventPresenterImpl(EventListView view) {
        this.view = view;
    }

    @Override
    public void loadData(final RefreshEnum state) {
        // For example, after pages 1 and 2 have loaded, STATE_UP requests 3, and any other state
        // requests 1.
        final int next = state == RefreshEnum.STATE_UP ? page + 1 : 1;
        // Only a normal load shows the spinner, but both callbacks hide it.
        if (state == RefreshEnum.STATE_NOMAL) view.showLoading();
        new CircleServiceImpl().getEvents(0, next, PAGE_SIZE).subscribe(new Subscriber<List<EventEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                // Passes -1 when the network is up.
                view.onLoadFailure(e.getMessage(), NetworkUtils.isNetworkAvailable(App.getAppContext()) ? -1 : -2);
            }

            @Override
            public void onNext(List<EventEntity> events) {
                page = next;
                view.hideLoading();
                // A full page of 10 counts as "more", even if nothing follows it.
                view.showEvents(events, state, events.size() >= PAGE_SIZE);
            }
        });
    }
}
