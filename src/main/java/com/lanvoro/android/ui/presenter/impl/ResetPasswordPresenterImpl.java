/*
 * Changes the password in two steps. onClicked hands the text from getCode to AccountValidator,
 * with this object as its CodeCallback, whose onValid and onError continue the flow. onValid
 * hashes the old value from getPhoneNumber and the new one, then sends both with the stored uid.
 * setPhoneNumber is where the error messages go.
 */
package com.lanvoro.android.ui.presenter.impl;

import com.lanvoro.android.ui.callback.ClickCallback;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.service.AccountService;
import com.lanvoro.android.ui.view.PhoneBindView;
import com.lanvoro.android.util.AccountValidator;
import com.lanvoro.android.util.Md5Util;
import com.lanvoro.android.util.UserManager;

import rx.Subscriber;

/**
 * Changes the signed-in user's password: the new one is checked first, then both are sent as MD5.
 */
public class ResetPasswordPresenterImpl implements ClickCallback, AccountValidator.CodeCallback {
    private PhoneBindView view;
    private AccountService accountModel;

    public ResetPasswordPresenterImpl(PhoneBindView view) {
        this.view = view;
        this.accountModel = new AccountRepositoryImpl();
    }

    @Override
    public void onClicked() {
        AccountValidator accountValidator = new AccountValidator();
        accountValidator.setCodeCallback(this);
        accountValidator.validatePassword(view.getCode());
    }

    @Override
    public void onValid(String password) {
        String oldPassword;
        String newPassword;
        // If hashing throws, its message is shown and nothing is sent.
        try {
            oldPassword = Md5Util.md5(view.getPhoneNumber());
            newPassword = Md5Util.md5(password);
        } catch (Exception e) {
            view.setPhoneNumber(e.getMessage());
            return;
        }
        // onCodeSentSuccess runs only once both hashes exist, before the request; onBindSuccess
        // follows on either outcome.
        view.onCodeSentSuccess();
        accountModel.updatePassword(UserManager.getUid(), oldPassword, newPassword).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onBindSuccess();
                view.setPhoneNumber(e.getMessage());
            }

            @Override
            public void onNext(String s) {
                // On success, sendCode is called after onBindSuccess; the reply string is not
                // read.
                view.onBindSuccess();
                view.sendCode();
            }
        });
    }

    @Override
    public void onError(String message) {
        view.setPhoneNumber(message);
    }
}
