package com.lanvoro.android.ui.user;

import android.os.Looper;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.remote.StandInTest;
import com.lanvoro.android.util.UserManager;

import org.junit.After;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre's screens against the stand-in, as a signed-in user. */
public abstract class UserCentreTest extends StandInTest {

    /** Runs what the test left queued, e.g. the click debouncer's re-enable. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife ignores a click until the main looper has run the re-enable its last click
     * posted; a view whose post is held back would keep the next click from arriving.
     */
    static void clickAgain() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds (the stand-in has answered). */
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("the screen did not get its reply", condition.call());
    }
}
