/*
 * Pages through the users the signed-in user follows, filtered by type, with loading shown around
 * each request.
 */
package com.lanvoro.android.ui.user.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.MineFocusEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.user.view.FocusView;

import java.util.List;

import rx.Subscriber;

public class FocusPresenterImpl implements FocusPresenter {

    static final int PAGE_SIZE = 20;

    private FocusView view;
    private UserService userService;
    /**
     * Last page loaded with success.
     */
    private int page = 1;

    public FocusPresenterImpl(FocusView view) {
        this.view = view;
        this.userService = new SocialRepositoryImpl();
    }

    /** STATE_UP loads the next page; the other states load the first page again. */
    @Override
    public void loadData(int type, final RefreshEnum refreshEnum) {
        // page + 1 is only requested; page changes in onNext, so a failed next page is asked for
        // again by the following STATE_UP.
        final int next = refreshEnum == RefreshEnum.STATE_UP ? page + 1 : 1;
        view.showLoading();
        userService.getFocusList(App.uid, App.token, type, next, PAGE_SIZE).subscribe(new Subscriber<List<MineFocusEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                // On failure the view gets a null list and more set false.
                view.showEntities(null, refreshEnum, false);
            }

            @Override
            public void onNext(List<MineFocusEntity> entities) {
                page = next;
                view.hideLoading();
                // A null list counts as no more; e.g. 20 entries means more, 12 means none.
                view.showEntities(entities, refreshEnum, entities != null && entities.size() == PAGE_SIZE);
            }
        });
    }
}
