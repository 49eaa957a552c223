/*
 * Drives the mobile-and-SMS-code step for both registration and password reset, and tells them
 * apart by whether the view is a RegisterView. checkMobile gates the send button. sendVerifyCode
 * validates the number through AccountValidator, whose callbacks arrive at onValid and onError
 * here, and onValid asks the server for the SMS. checkVerifyCode then confirms the code and moves
 * the view on to the reset step. A server reply counts as success only when its status is "1".
 */
package com.lanvoro.android.mvp.presenter;

import android.text.TextUtils;

import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.mvp.view.ForgetPasswordView;
import com.lanvoro.android.ui.login.login.view.RegisterView;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.service.AccountService;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.util.AccountValidator;
import com.lanvoro.android.util.ImageParser;

import rx.Subscriber;

/**
 * The mobile + SMS code step. Registration needs a mobile that is still free, a password reset one
 * that has an account; the view tells which of the two it is.
 */
public class ForgetPasswordPresenterImpl implements ForgetPasswordPresenter, AccountValidator.LoginCallback {

    private final AccountService accountService = new AccountRepositoryImpl();
    private final AppService appService = new AppServiceImpl();
    private ForgetPasswordView view;

    public ForgetPasswordPresenterImpl(ForgetPasswordView view) {
        this.view = view;
    }

    @Override
    public void checkMobile(String mobile) {
        // Success here means the number is free: registration may go on, and a reset is told the
        // number has no account.
        accountService.checkMobile(mobile).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // During a reset an error is not shown, so the user is not told anything.
                if (view instanceof RegisterView) {
                    view.showToast(e.getMessage());
                }
            }

            @Override
            public void onNext(String msg) {
                if (view instanceof RegisterView) {
                    ((RegisterView) view).enableVerifyButton();
                } else {
                    view.showToast("该手机号还未注册");
                }
            }
        });
    }

    @Override
    public void sendVerifyCode(String mobile) {
        // A new validator is built on each call; its result comes back through onValid or onError
        // on this presenter.
        AccountValidator validator = new AccountValidator();
        validator.setLoginCallback(this);
        validator.sendVerificationCode(mobile);
    }

    @Override
    public void requestVerifyCode(String mobile) {
        // Registration uses the same validate-then-send path as a reset.
        sendVerifyCode(mobile);
    }

    @Override
    public void onValid(String mobile) {
        // The countdown is asked for before the request goes out, so it starts without waiting for
        // the server.
        view.onCountdownRequested();
        appService.sendSmsCode(mobile).subscribe(new Subscriber<ResultEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onSendCodeFailed(e.getMessage());
            }

            @Override
            public void onNext(ResultEntity result) {
                if ("1".equals(result.getStatus())) {
                    view.onSendCodeSucceeded(result.getMsg());
                } else {
                    // A refusal is both toasted and reported as a failure, with the same message
                    // in each.
                    view.showToast(result.getMsg());
                    view.onSendCodeFailed(result.getMsg());
                }
            }
        });
    }

    /**
     * Validation failures from AccountValidator end here, and no SMS is sent.
     */
    @Override
    public void onError(String message) {
        view.showToast(message);
    }

    @Override
    public void checkVerifyCode(String mobile, String code) {
        // The local checks come first, so a bad number or an empty code never reaches the server.
        if (!ImageParser.isValidMobile(mobile)) {
            view.showToast("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            view.showToast("验证码为空");
            return;
        }
        accountService.checkSmsCode(mobile, code).subscribe(new Subscriber<ResultEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showToast(e.getMessage());
            }

            @Override
            public void onNext(ResultEntity result) {
                if ("1".equals(result.getStatus())) {
                    // A success marks the code as verified and then moves the view to the reset
                    // step, in that order.
                    view.onVerifySucceeded();
                    view.showResetPasswordStep();
                } else {
                    view.showToast(result.getMsg());
                }
            }
        });
    }
}
