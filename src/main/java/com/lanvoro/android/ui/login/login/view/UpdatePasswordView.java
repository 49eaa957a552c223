/*
 * The screen hears the server's message and whether the update succeeded.
 */
package com.lanvoro.android.ui.login.login.view;

public interface UpdatePasswordView {
    void onPasswordUpdated(String msg, boolean success);
}
