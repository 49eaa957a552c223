/*
 * Tests of the password change screen. Each test first calls signUp, which creates an account with
 * password 123456 and saves it as the current user, so that is the current password typed in. A
 * valid change is proved by logging in with the MD5 of the new password. A new password that is
 * too short is rejected on the screen itself.
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.util.Md5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class ResetPasswordActivityTest extends ScreenTest {

    @Test
    public void changesThePassword() throws Exception {
        UserEntity user = signUp();
        // Declared final because the anonymous Callable reads it.
        final ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_current_password)).setText("123456");
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("654321");
        // The screen finishing only shows that the change was accepted. The login afterwards
        // returns this uid only if the server really stores 654321.
        activity.findViewById(R.id.btn_update_password).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(user.getUid(), value(new AccountRepositoryImpl().login(user.getMobile(), Md5Util.md5("654321"))).getUid());
    }

    @Test
    public void aShortNewPasswordIsNotSent() throws Exception {
        signUp();
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_current_password)).setText("123456");
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("123");
        activity.findViewById(R.id.btn_update_password).performClick();
        // The toast is read right after the click with no wait, so the length check must run
        // before any request. The three-character password fails it.
        assertEquals("密码长度不得小于6位", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The screen stays open after a rejected password.
        assertEquals(false, activity.isFinishing());
    }
}
