/*
 * Checks the new password with AccountValidator, then sends the current and new passwords, each
 * passed through Md5Util.md5OrPlain. The currentPassword field carries the old password from
 * updatePassword to onValid. On a reply the new value is saved with UserManager and the view is
 * told the change succeeded.
 */
package com.lanvoro.android.ui.login.login.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.ui.login.login.view.UpdatePasswordView;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.service.AccountService;
import com.lanvoro.android.util.AccountValidator;
import com.lanvoro.android.util.Md5Util;
import com.lanvoro.android.util.UserManager;

import rx.Subscriber;

public class UpdatePasswordPresenterImpl implements UpdatePasswordPresenter, AccountValidator.CodeCallback {

    private final AccountService accountService = new AccountRepositoryImpl();
    private UpdatePasswordView view;
    private String currentPassword;

    public UpdatePasswordPresenterImpl(UpdatePasswordView view) {
        this.view = view;
    }

    @Override
    public void updatePassword(String currentPassword, String newPassword) {
        // This is stored here because onValid receives only the new password.
        this.currentPassword = currentPassword;
        AccountValidator validator = new AccountValidator();
        validator.setCodeCallback(this);
        validator.validatePassword(newPassword);
    }

    @Override
    public void onValid(String password) {
        // Computed once so the same value is both sent to the server and saved after success.
        final String md5Password = Md5Util.md5OrPlain(password);
        // updatePassword(uid, old_pass_word, pass_word) on the server
        accountService.updatePassword(App.uid, Md5Util.md5OrPlain(currentPassword), md5Password).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onPasswordUpdated(e.getMessage(), false);
            }

            @Override
            public void onNext(String s) {
                // The emitted value is not checked, so any reply counts as success and the new
                // value is saved.
                UserManager.savePassword(md5Password);
                // A fixed success message goes to the view with true.
                view.onPasswordUpdated("密码修改成功", true);
            }
        });
    }

    @Override
    public void onError(String message) {
        // Validator failures reach the view through the same call as server failures, with false.
        view.onPasswordUpdated(message, false);
    }
}
