/*
 * Fetches the signed-in user's points tasks and points from SocialRepositoryImpl and passes them
 * to an IntegralInfoView. A failure goes to the view's showError, with a flag that marks an
 * offline failure.
 */
package com.lanvoro.android.mvp.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.IntegralInfoEntity;
import com.lanvoro.android.mvp.view.IntegralInfoView;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.util.NetworkUtils;

import rx.Subscriber;

public class IntegralInfoPresenterImpl implements IntegralInfoPresenter {

    private IntegralInfoView view;
    private UserService userService;

    public IntegralInfoPresenterImpl(IntegralInfoView view) {
        this.view = view;
        this.userService = new SocialRepositoryImpl();
    }

    @Override
    public void loadIntegralInfo() {
        // App.uid and App.token are read when this is called, so the request is made as whoever is
        // signed in at that moment.
        userService.getIntegralInfo(App.uid, App.token).subscribe(new Subscriber<IntegralInfoEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The flag is true when there is no network, so the view can tell being offline
                // apart from a server error.
                view.showError(e.getMessage(), !NetworkUtils.isNetworkAvailable(App.getInstance()));
            }

            @Override
            public void onNext(IntegralInfoEntity entity) {
                view.showIntegralInfo(entity);
            }
        });
    }
}
