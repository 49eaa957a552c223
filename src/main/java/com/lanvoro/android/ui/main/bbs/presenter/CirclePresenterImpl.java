/*
 * Loads the circle list page by page into a CircleListView. It keeps the number of the last page
 * that arrived, so a pull-up asks for the page after it. A failure leaves that number unchanged
 * and goes to onError with a code from errorCode. PostsPresenterImpl also uses PAGE_SIZE and
 * errorCode.
 */
package com.lanvoro.android.ui.main.bbs.presenter;

import com.lanvoro.android.entity.CircleEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.bbs.view.CircleListView;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.service.CircleService;

import java.io.IOException;
import java.util.List;

import rx.Subscriber;

public class CirclePresenterImpl implements CirclePresenter {

    /**
     * PostsPresenterImpl uses this value too. A page of this many items or more tells the view
     * there may be more.
     */
    static final int PAGE_SIZE = 10;

    private CircleListView view;
    private CircleService service = new CircleServiceImpl();
    private int page = 1;

    public CirclePresenterImpl(CircleListView view) {
        this.view = view;
    }

    @Override
    public void loadData(final RefreshEnum state) {
        // Example: with page at 3, STATE_UP asks for 4. Any other state asks for 1.
        final int next = state == RefreshEnum.STATE_UP ? page + 1 : 1;
        // Only the plain load shows the loading view. Refresh states do not.
        if (state == RefreshEnum.STATE_NOMAL) {
            view.showLoading();
        }
        service.getCircles(next, PAGE_SIZE).subscribe(new Subscriber<List<CircleEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.onError(e.getMessage(), errorCode(e));
            }

            @Override
            public void onNext(List<CircleEntity> circles) {
                // The page number is stored only here, so a failed pull-up asks for the same page
                // again next time.
                page = next;
                view.hideLoading();
                view.showCircles(circles, state, circles.size() >= PAGE_SIZE);
            }
        });
    }

    /** -2 when the server could not be reached, -1 when it refused. */
    static int errorCode(Throwable e) {
        return e instanceof IOException ? -2 : -1;
    }
}
