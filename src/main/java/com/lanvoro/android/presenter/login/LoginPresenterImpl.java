/*
 * Signs a user in, either with a mobile and password or with a ShareSDK platform account, and
 * saves the returned user through saveLogin. Each constructor sets only one of the two views. Use
 * the LoginMobileView constructor for login(), which passes the input to AccountValidator, whose
 * callbacks land in onValid and onError here. Use the LoginMainView constructor for
 * loginByPlatform.
 */
package com.lanvoro.android.presenter.login;

import cn.sharesdk.framework.PlatformDb;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.login.login.view.LoginMainView;
import com.lanvoro.android.ui.login.login.view.LoginMobileView;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.service.AccountService;
import com.lanvoro.android.util.AccountValidator;
import com.lanvoro.android.util.Md5Util;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UserManager;

import rx.Subscriber;

/**
 * Both logins end the same way: the user the server returns is saved as the signed-in user.
 */
public class LoginPresenterImpl implements LoginPresenter, AccountValidator.RegisterCallback {

    private final AccountService accountService = new AccountRepositoryImpl();
    private LoginMainView mainView;
    private LoginMobileView mobileView;

    /**
     * Leaves mobileView null, so only loginByPlatform may be used.
     */
    public LoginPresenterImpl(LoginMainView view) {
        this.mainView = view;
    }

    /**
     * Leaves mainView null, so only login() may be used.
     */
    public LoginPresenterImpl(LoginMobileView view) {
        this.mobileView = view;
    }

    @Override
    public void login() {
        AccountValidator validator = new AccountValidator();
        validator.setRegisterCallback(this);
        // The register validator checks the credentials; on success it calls onValid with the
        // mobile and password.
        validator.validateRegister(mobileView.getMobile(), mobileView.getPassword());
    }

    @Override
    public void onValid(String mobile, String pwd) {
        mobileView.showLoading();
        // The password goes through Md5Util.md5OrPlain before it is sent.
        accountService.login(mobile, Md5Util.md5OrPlain(pwd)).subscribe(new Subscriber<UserEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mobileView.hideLoading();
                mobileView.showToast(e.getMessage());
            }

            @Override
            public void onNext(UserEntity user) {
                // The user is saved before the screen finishes, so the caller sees the new
                // session.
                saveLogin(user);
                mobileView.hideLoading();
                mobileView.finishWithResult();
            }
        });
    }

    @Override
    public void onError(String message) {
        mobileView.showToast(message);
    }

    @Override
    public void loginByPlatform(PlatformDb platformDb, String avatarUrl) {
        accountService.loginWithPlatform(platformDb, avatarUrl).subscribe(new Subscriber<UserEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A platform failure shows a toast, and the main view stays open.
                ToastUtils.showText(App.getAppContext(), e.getMessage());
            }

            @Override
            public void onNext(UserEntity user) {
                saveLogin(user);
                mainView.finishLogin();
            }
        });
    }

    /**
     * Saves the user through UserManager first, then has App reload its user info.
     */
    private static void saveLogin(UserEntity user) {
        UserManager.saveUser(user);
        App.loadUserInfo();
    }
}
