/*
 * Fetches the signed-in user's own profile with App's uid and token. It saves the result through
 * UserManager, reloads App's user data, and then shows the profile. A failed request changes
 * nothing on screen.
 */
package com.lanvoro.android.ui.user.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.user.view.UserInfoView;
import com.lanvoro.android.util.UserManager;

import rx.Subscriber;

public class UserInfoPresenterImpl implements UserInfoPresenter {

    private UserInfoView view;
    private UserService userService;

    public UserInfoPresenterImpl(UserInfoView view) {
        this.view = view;
        this.userService = new SocialRepositoryImpl();
    }

    /** The fresh profile is also kept as the saved user, so type, gender and state stay current. */
    @Override
    public void loadUserInfo() {
        userService.getMineInfo(App.uid, App.token).subscribe(new Subscriber<UserInfoEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(UserInfoEntity entity) {
                // The save comes before App.loadUserInfo, the same order logout uses after
                // clearUser.
                UserManager.saveUserInfo(entity);
                App.loadUserInfo();
                view.showUserInfo(entity);
            }
        });
    }
}
