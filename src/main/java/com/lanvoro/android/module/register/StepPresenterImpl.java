/*
 * Drives the last two steps of sign-up for a RegisterView. nextStep validates mobile, code and
 * both passwords through AccountValidator, which calls back onValid or onError. submitRegistration
 * then chains account creation into the profile update and, on success, stores the user and signs
 * them in. Every field is read from the view at the time of the call.
 */
package com.lanvoro.android.module.register;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.login.login.view.RegisterView;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.service.AccountService;
import com.lanvoro.android.util.AccountValidator;
import com.lanvoro.android.util.Md5Util;
import com.lanvoro.android.util.UserManager;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * The password step and the final submit: the account is made with mobile, code and password,
 * then its details are saved and the new user is signed in.
 */
public class StepPresenterImpl implements StepPresenter, AccountValidator.ResetPasswordCallback {

    private final AccountService accountService = new AccountRepositoryImpl();
    private RegisterView view;

    public StepPresenterImpl(RegisterView view) {
        this.view = view;
    }

    @Override
    public void nextStep() {
        AccountValidator validator = new AccountValidator();
        validator.setResetPasswordCallback(this);
        validator.validateChangePassword(view.getMobile(), view.getVerifyCode(), view.getPassword(), view.getConfirmPassword());
    }

    @Override
    public void onValid(String mobile, String code, String password) {
        // The validated values are not kept; submitRegistration reads them from the view again.
        view.showDetailStep();
    }

    @Override
    public void onError(String message) {
        view.showToast(message);
    }

    @Override
    public void submitRegistration() {
        // register takes (mobile, code, pass_word); updateUserInfo then (uid, token, nick_name,
        // gender, birth_date, birth_place, introduction, avatar)
        accountService.register(view.getMobile(), view.getVerifyCode(), Md5Util.md5OrPlain(view.getPassword()))
                .flatMap(new Func1<UserEntity, Observable<UserEntity>>() {
                    @Override
                    public Observable<UserEntity> call(UserEntity user) {
                        // Runs only after register emits, and uses its uid and token. Gender "男"
                        // becomes "1", and any other value, null included, becomes "2". Birth date
                        // and birth place are sent as null.
                        return accountService.updateUserInfo(user.getUid(), user.getToken(), view.getNickname(),
                                "男".equals(view.getGender()) ? "1" : "2", null, null, view.getDescription(), view.getAvatarUrl());
                    }
                }).subscribe(new Subscriber<UserEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error from either request ends here, so a failed profile update is reported
                // as a failed registration even though register already succeeded.
                view.showToast(e.getMessage());
                view.onRegisterFailed(e.getMessage());
            }

            @Override
            public void onNext(UserEntity user) {
                UserManager.saveUser(user);
                App.loadUserInfo();
                view.finishRegistration();
            }
        });
    }
}
