/*
 * Validates the reset input with AccountValidator, which reports back through
 * FindPasswordCallback. onValid sends the reset, and onError reports the validator's message.
 * Every outcome ends in showToastAndFinish with a success flag.
 */
package com.lanvoro.android.ui.login.login.presenter;

import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.ui.login.login.view.VerifyCodeView;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.service.AccountService;
import com.lanvoro.android.util.AccountValidator;
import com.lanvoro.android.util.Md5Util;

import rx.Subscriber;

public class ResetPasswordPresenterImpl implements ResetPasswordPresenter, AccountValidator.FindPasswordCallback {

    private final AccountService accountService = new AccountRepositoryImpl();
    private VerifyCodeView view;

    public ResetPasswordPresenterImpl(VerifyCodeView view) {
        this.view = view;
    }

    @Override
    public void resetPassword(String password, String confirmPassword, String mobile, String code) {
        // A new validator is made for each call, and the callback is set before validating because
        // the validator reports through it.
        AccountValidator validator = new AccountValidator();
        validator.setFindPasswordCallback(this);
        validator.validateLogin(password, confirmPassword, mobile, code);
    }

    /**
     * Called by the validator with checked input. The password is passed through
     * Md5Util.md5OrPlain before it is sent.
     */
    @Override
    public void onValid(String password, String mobile, String code) {
        // resetPassword(mobile, code, pass_word) on the server
        accountService.resetPassword(mobile, code, Md5Util.md5OrPlain(password)).subscribe(new Subscriber<ResultEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showToastAndFinish(e.getMessage(), false);
            }

            @Override
            public void onNext(ResultEntity result) {
                // The server message is shown either way; the success flag is true only for status
                // "1".
                view.showToastAndFinish(result.getMsg(), "1".equals(result.getStatus()));
            }
        });
    }

    @Override
    public void onError(String message) {
        view.showToastAndFinish(message, false);
    }
}
