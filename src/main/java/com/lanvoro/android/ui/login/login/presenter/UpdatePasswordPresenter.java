/*
 * Changes the signed-in user's password, given the current one.
 */
package com.lanvoro.android.ui.login.login.presenter;

public interface UpdatePasswordPresenter {
    void updatePassword(String currentPassword, String newPassword);
}
