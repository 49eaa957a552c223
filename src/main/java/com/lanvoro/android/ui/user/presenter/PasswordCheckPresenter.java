package com.lanvoro.android.ui.user.presenter;

/**
 * Checks a password typed twice.
 */
public interface PasswordCheckPresenter {
    void checkPassword(String password, String again);
}
