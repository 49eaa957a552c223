/*
 * Pages through the signed-in user's fan ranking; the page counter advances only on a successful
 * reply.
 */
package com.lanvoro.android.ui.user.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.FansEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.user.view.MineFansView;

import java.util.List;

import rx.Subscriber;

public class MineFansPresenterImpl implements MineFansPresenter {

    static final int PAGE_SIZE = 20;

    private MineFansView view;
    private UserService userService;
    private int page = 1;

    public MineFansPresenterImpl(MineFansView view) {
        this.view = view;
        this.userService = new SocialRepositoryImpl();
    }

    /** STATE_UP loads the next page; the other states load the first page again. */
    @Override
    public void loadFans(final RefreshEnum refreshEnum) {
        final int next = refreshEnum == RefreshEnum.STATE_UP ? page + 1 : 1;
        // Only STATE_NOMAL shows loading; the other states show none here, while hideLoading runs
        // on every outcome.
        if (refreshEnum == RefreshEnum.STATE_NOMAL) {
            view.showLoading();
        }
        userService.getFansRank(App.uid, App.token, next, PAGE_SIZE).subscribe(new Subscriber<List<FansEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                // The error goes to showError with 0 as its second argument, and page is left as
                // it was.
                view.showError(e.getMessage(), 0);
            }

            @Override
            public void onNext(List<FansEntity> fans) {
                page = next;
                view.hideLoading();
                // E.g. page 1 with STATE_UP asks for 2. A reply of 20 fans sets page to 2 and more
                // to true; a null reply sets more false.
                view.showFans(refreshEnum, fans, fans != null && fans.size() == PAGE_SIZE);
            }
        });
    }
}
