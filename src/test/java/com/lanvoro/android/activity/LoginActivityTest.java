/*
 * Exercises the old password login screen against the local backend. It covers a successful
 * sign-in by seeded user 13800000002 (uid 2), a refused password that leaves the user signed out,
 * and the return from registration. Sign-in completes asynchronously, so each test waits on App's
 * login fields or the loading dialog before asserting.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.widget.EditText;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.ui.login.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvoro.android.ui.homepage.FocusScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends OldScreenTest {

    /**
     * Builds and starts LoginActivity with no extras; each test begins signed out, as
     * OldScreenTest's setup ensures.
     */
    private LoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void passwordLoginSignsInAndCloses() throws Exception {
        final LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_account_input)).setText("13800000002");
        ((EditText) activity.findViewById(R.id.et_pwd_input)).setText("123456");
        // the layout's other sign-in buttons belong to LoginMainActivity
        assertFalse(activity.findViewById(R.id.ll_login_mobile).isShown());
        // The seeded password 123456 should sign this account in as uid 2, which the asserts below
        // check.
        tap(activity.findViewById(R.id.btn_login));

        // Both the finish and the user name change only after the token reply is handled, so they
        // are awaited together.
        await(() -> activity.isFinishing() && "Lina".equals(App.userName));
        assertTrue(App.isLogin);
        assertEquals("2", App.uid);
    }

    @Test
    public void wrongPasswordStaysSignedOut() throws Exception {
        final LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_account_input)).setText("13800000002");
        ((EditText) activity.findViewById(R.id.et_pwd_input)).setText("wrong");
        activity.findViewById(R.id.btn_login).performClick();

        // the loading dialog shows while the request runs and closes when it is refused
        await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // After the refusal, App still reports no login and the screen stays open for another
        // attempt.
        assertFalse(App.isLogin);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backFromRegistrationClosesSignedIn() throws Exception {
        final LoginActivity activity = open();
        // The right title button starts RegisterActivity for a result, which the test reads back
        // as the next started-for-result Intent.
        activity.findViewById(R.id.old_title_right).performClick();
        Intent register = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());

        // registration signs the new user in and answers 100 with no data
        signUp("Newcomer");
        // signUp has already put a new user in the session, so the 100 result finds a signed-in
        // user and the screen closes with that name.
        shadowOf(activity).receiveResult(register, 100, null);
        await(() -> activity.isFinishing() && "Newcomer".equals(App.userName));
        assertTrue(App.isLogin);
    }
}
