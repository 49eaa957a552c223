/*
 * Checks the app's start-up routing: the splash screen's choice between the guide and the main
 * screen, a back press that cancels it, and the guide's finish button storing the first-run flag
 * that changes the splash's later choice. Each test builds its screens with Robolectric and moves
 * virtual time forward on the main looper, so the delayed routing runs without real waiting.
 */
package com.lanvoro.android.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanvoro.android.R;
import com.lanvoro.android.ui.main.MainActivity;
import com.lanvoro.android.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start: the splash routes to the guide on the first run, else to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Lets the splash's delay and animations run. */
    private static void runAnimations() {
        // Three seconds of virtual time covers the splash's half-second delay plus the animation
        // whose end routes; a shorter idle would leave nothing started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String started(Activity activity) {
        // Robolectric removes the intent from its queue when it is read, so a second call returns
        // the next start or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Gives the class name of the started screen so tests compare strings, with null meaning
        // nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theFirstRunGoesToTheGuideOnceTheAnimationsEnd() {
        // Only create() is run, so the delayed routing is queued but not yet run until
        // runAnimations().
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // the second picture starts after half a second; its end routes
        assertNull(started(splash));
        // Before the animation ends the splash has started nothing and is not finishing.
        assertFalse(splash.isFinishing());

        runAnimations();
        // With no stored first-run flag, the splash starts the guide and finishes itself.
        assertEquals(GuideActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        // The controller is kept so the splash can be destroyed before its delay runs.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        // Back is pressed and the screen destroyed while the animation is still pending.
        controller.get().onBackPressed();
        controller.destroy();

        // Runs the pending delay anyway: the routing must not start a screen for a splash that is
        // gone.
        runAnimations();
        assertNull(started(controller.get()));
    }

    @Test
    public void theGuidesStartButtonRecordsTheFirstRunAndOpensTheMainScreen() {
        // setup() creates, starts and resumes the guide so its finish button is laid out and
        // clickable.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();

        // The finish button both stores the flag and starts the main screen.
        guide.findViewById(R.id.btn_finish).performClick();
        assertEquals(MainActivity.class.getName(), started(guide));
        assertTrue(guide.isFinishing());
        // The default of true would be returned if nothing were stored, so reading false proves
        // the button wrote the flag.
        assertFalse(PrefsUtils.getBoolean(RuntimeEnvironment.getApplication(), "isFirstEnter", true));

        // from then on the splash goes straight to the main screen
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // The same test keeps the stored flag, so this splash takes the not-first-run branch.
        runAnimations();
        assertEquals(MainActivity.class.getName(), started(splash));
    }
}
