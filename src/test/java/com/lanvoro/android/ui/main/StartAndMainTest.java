package com.lanvoro.android.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.ui.guide.GuideActivity;
import com.lanvoro.android.ui.guide.SplashActivity;
import com.lanvoro.android.ui.main.video.VideoFragment;
import com.lanvoro.android.ui.remote.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: splash routes the first run to the guide; the main screen switches its tabs. */
public class StartAndMainTest extends StandInTest {

    @Test
    public void firstRunGoesFromTheSplashToTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theVideoTabShowsTheVideoFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertEquals("首页", ((TextView) main.findViewById(R.id.tv_main_home)).getText().toString());
        main.findViewById(R.id.ll_main_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) != null);
        boolean shown = false;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof VideoFragment && f.isVisible();
        }
        assertTrue("the video tab's fragment is shown", shown);
    }
}
