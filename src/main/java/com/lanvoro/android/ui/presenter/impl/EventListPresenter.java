/*
 * Pages through an event list for a view. Each page change advances or resets a page counter kept
 * here, requests that page of events and hands the result to the view. The view's refresh
 * indicator is hidden when the request ends, whether it succeeded or failed.
 */
package com.lanvoro.android.ui.presenter.impl;

import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.ui.callback.PageCallback;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.service.CircleService;
import com.lanvoro.android.ui.view.EventView;

import java.util.List;

import rx.Subscriber;

public class EventListPresenter implements PageCallback {
    private EventView view;
    private CircleService eventModel;
    private int page = 1;
    private int pageSize = 20;

    public EventListPresenter(EventView view) {
        this.view = view;
        this.eventModel = new CircleServiceImpl();
    }

    @Override
    public void onPageChanged(final int pageMode) {
        // Mode 0 loads the next page and other modes start over at page 1.
        if (pageMode == 0) {
            page++;
        } else {
            page = 1;
        }
        eventModel.getEvents(0,page,pageSize).subscribe(new Subscriber<List<EventEntity>>() {

            @Override
            public void onCompleted() {
                view.hideRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // A failed next-page load steps back so the same page is asked for again.
                if (pageMode == 0) {
                    page--;
                }
                view.hideRefresh();
            }

            @Override
            public void onNext(List<EventEntity> eventEntities) {
                // Reports whether this was a next-page load and whether a full page came back: 20
                // events give true and 5 give false.
                view.showEvents(eventEntities,pageMode == 0,eventEntities.size() == pageSize);
            }
        });
    }
}
