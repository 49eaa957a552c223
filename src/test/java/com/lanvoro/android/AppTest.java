/*
 * Exercises App.checkLogin as a gate. With no stored user it returns false and starts the login
 * screen. Once a user is saved through UserManager and loaded with App.loadUserInfo, it returns
 * true, starts nothing, and App's static uid and points show that user.
 */
package com.lanvoro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login gate every screen goes through. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void checkLoginOpensTheLoginScreenUntilSignedIn() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(App.checkLogin(app));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lanvoro.android.ui.login.login.LoginMainActivity", started.getComponent().getClassName());

        UserEntity user = new UserEntity();
        user.setUid("7");
        user.setToken("t7");
        user.setPoint("30");
        UserManager.saveUser(user);
        // The test loads the saved user into App's static state between saving and checking, so
        // uid and points reflect it before the second checkLogin call.
        App.loadUserInfo();

        assertTrue(App.checkLogin(app));
        // getNextStartedActivity removes the intent it returns, so null here means the second
        // check started no new activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("7", App.uid);
        assertEquals("30", App.getPoints());
    }
}
