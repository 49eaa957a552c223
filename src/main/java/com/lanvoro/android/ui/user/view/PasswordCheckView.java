package com.lanvoro.android.ui.user.view;

/**
 * A password entered twice: when both agree the form goes on.
 */
public interface PasswordCheckView {
    void submitRegistration();

    void showToast(String message);
}
