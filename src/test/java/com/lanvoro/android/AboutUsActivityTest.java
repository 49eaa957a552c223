/*
 * Checks under Robolectric that the about screen shows its title, loads the bundled jiesao.html
 * asset into its web view and closes itself when the left header item is tapped.
 */
package com.lanvoro.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvoro.android.ui.user.widget.activity.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about page shows its title and the bundled introduction. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheBundledIntroduction() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class);
        // setup() drives the activity through create, start and resume, so its views exist before
        // they are looked up.
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();

        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        WebView web = (WebView) activity.findViewById(R.id.webview);
        assertEquals("file:///android_asset/jiesao.html", shadowOf(web).getLastLoadedUrl());
        // the page it loads is bundled with the app
        assertEquals(true, activity.getAssets().open("jiesao.html").read() > 0);

        // isFinishing is true as soon as finish() has been called, so the click is shown to close
        // the screen without waiting for it to be destroyed.
        activity.findViewById(R.id.llLeft).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
