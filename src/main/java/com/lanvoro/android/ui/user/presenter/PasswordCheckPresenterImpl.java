/*
 * Checks the registration password pair and either shows a toast for the first rule that fails or
 * tells the view to submit the registration.
 */
package com.lanvoro.android.ui.user.presenter;

import android.text.TextUtils;

import com.lanvoro.android.ui.user.view.PasswordCheckView;

public class PasswordCheckPresenterImpl implements PasswordCheckPresenter {

    private PasswordCheckView view;

    public PasswordCheckPresenterImpl(PasswordCheckView view) {
        this.view = view;
    }

    /** At least six characters, the same both times; then the form goes on. */
    @Override
    public void checkPassword(String password, String again) {
        // A null or empty password fails here first, so a short entry gets only the length message
        // even when the two entries also differ.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            view.showToast("密码不能少于6位");
        } else if (!password.equals(again)) {
            view.showToast("两次输入的密码不一致");
        } else {
            view.submitRegistration();
        }
    }
}
