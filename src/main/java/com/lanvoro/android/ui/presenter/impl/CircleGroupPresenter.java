/*
 * Loads data for a circle-group screen as the list is scrolled. Reaching the top fetches a short,
 * fixed list of events. Scrolling pages through circle groups using a page counter kept in this
 * presenter. Results and end-of-loading signals go to the view, and failed event requests are
 * ignored.
 */
package com.lanvoro.android.ui.presenter.impl;

import com.lanvoro.android.entity.CircleGroupEntity;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.ui.callback.ScrollCallback;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.service.CircleService;
import com.lanvoro.android.ui.view.CircleGroupView;

import java.util.List;

import rx.Subscriber;

public class CircleGroupPresenter implements ScrollCallback {
    private CircleGroupView view;
    private CircleService eventModel;
    /**
     * Requested page length. A result of exactly this many groups is reported to the view as a
     * full page.
     */
    private int pageSize = 20;
    private int page = 1;

    public CircleGroupPresenter(CircleGroupView view) {
        this.view = view;
        eventModel = new CircleServiceImpl();
    }

    @Override
    public void onScrollTop() {
        // Always asks for page 1 with five events and leaves the page counter untouched.
        eventModel.getEvents(0,1, 5).subscribe(new Subscriber<List<EventEntity>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<EventEntity> eventEntities) {
                view.showEventList(eventEntities);

            }
        });
    }

    @Override
    public void onScrolled(final int pageMode) {
        // Mode 0 advances to the next page and any other mode restarts at page 1. The counter
        // changes before the request is made, so onError must roll it back.
        if (pageMode == 0) {
            page++;
        } else {
            page = 1;
        }
        eventModel.getCircleGroups(page, pageSize).subscribe(new Subscriber<List<CircleGroupEntity>>() {

            @Override
            public void onCompleted() {
                view.finishLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Undo the advance so the next scroll asks for the same page again. For example,
                // page 3 becomes 4 for the request and goes back to 3 on failure.
                if (pageMode == 0) {
                    page--;
                }
                view.finishLoading();
            }

            @Override
            public void onNext(List<CircleGroupEntity> eventEntities) {
                view.showCircleGroups(eventEntities, pageMode == 0, eventEntities.size() == pageSize);
            }
        });
    }
}
