/*
 * Drives the user centre screen. The stored profile is shown when the view appears. When the view
 * hides, the profile is fetched again from the server, then both stored and shown. Taps on the
 * header icons or on menu rows open pages. Every entry except settings opens the sign-in page
 * instead while no user is signed in.
 */
package com.lanvoro.android.ui.presenter.impl;

import android.view.View;

import com.lanvoro.android.R;
import com.lanvoro.android.activity.LoginActivity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.activity.MineCircleActivity;
import com.lanvoro.android.ui.activity.MineLikesActivity;
import com.lanvoro.android.ui.activity.MineMessageActivity;
import com.lanvoro.android.ui.activity.UserInfoUpdateActivity;
import com.lanvoro.android.ui.callback.ViewCallback;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.service.AccountService;
import com.lanvoro.android.ui.user.widget.activity.MineFansActivity;
import com.lanvoro.android.ui.user.widget.activity.MineFocusActivity;
import com.lanvoro.android.ui.user.widget.activity.SettingActivity;
import com.lanvoro.android.ui.view.UserNavigationView;
import com.lanvoro.android.util.UserManager;

import rx.Subscriber;

/**
 * The user centre: shows the stored profile, refreshes it from the server, and opens the page of
 * a menu entry (sign-in first where the page is the user's own).
 */
public class MinePresenterImpl implements ViewCallback {
    /** The pages of the menu entries, in the order of AppData.mineMenuItems(). */
    private static final Class<?>[] MENU_PAGES = {MineCircleActivity.class, MineFansActivity.class, MineFocusActivity.class,
            MineMessageActivity.class, MineLikesActivity.class};

    private UserNavigationView view;
    private AccountService accountModel;

    public MinePresenterImpl(UserNavigationView view) {
        this.view = view;
        this.accountModel = new AccountRepositoryImpl();
    }

    @Override
    public void onViewShown() {
        // Shows only the locally stored profile; nothing is fetched here.
        if (UserManager.isLogin()) {
            view.showUserInfo(UserManager.getUserInfo());
        }
    }

    @Override
    public void onViewHidden() {
        if (!UserManager.isLogin()) {
            return;
        }
        // The fresh profile replaces the stored one before it is shown, so the next onViewShown
        // reads it too. Failures are dropped and the screen keeps what it had.
        accountModel.refreshUser(UserManager.getUid(), UserManager.getToken()).subscribe(new Subscriber<UserEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(UserEntity userEntity) {
                UserManager.saveUserInfo(userEntity);
                view.showUserInfo(userEntity);
            }
        });
    }

    @Override
    public void onViewClicked(View v) {
        // Ids other than iv_setting and iv_edit do nothing.
        if (v.getId() == R.id.iv_setting) {
            view.openPage(SettingActivity.class);
        } else if (v.getId() == R.id.iv_edit) {
            view.openPage(UserManager.isLogin() ? UserInfoUpdateActivity.class : LoginActivity.class);
        }
    }

    @Override
    public void onViewIndexed(View v, int position) {
        // position indexes MENU_PAGES, so it must be 0 to 4 while signed in; e.g. 3 opens the
        // message page. Signed out, position is not read and the sign-in page opens.
        view.openPage(UserManager.isLogin() ? MENU_PAGES[position] : LoginActivity.class);
    }
}
