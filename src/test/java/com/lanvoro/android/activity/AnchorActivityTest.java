package com.lanvoro.android.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvoro.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the channel page for one team after a fresh sign-up. One test taps subscribe and checks
 * the button label, a fan count that rises by exactly one, and the follow stored on the backend.
 * The other follows the info and match buttons into the screens they start, builds those from the
 * recorded intents, and checks the web page URL and the single match listed.
 */
public class AnchorActivityTest extends OldScreenTest {

    @Test
    public void subscribingCountsTheFanAndStoresTheFollow() throws Exception {
        signUp("Follower");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnchorActivity.class)
                .putExtra("id", "Blue team").putExtra("type", "");
        final AnchorActivity activity = Robolectric.buildActivity(AnchorActivity.class, intent).setup().get();
        final TextView fans = (TextView) activity.findViewById(R.id.id_subscr);
        // The fan count arrives asynchronously, so it is read only once it is non-empty; that
        // value is the baseline for the +1 check.
        await(() -> fans.getText().length() > 0);
        String before = fans.getText().toString();
        // a team channel (1804): summary, teams, heroes and messages
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.id_viewpager)).getAdapter().getCount());

        activity.findViewById(R.id.id_subscribe).performClick();
        final TextView button = (TextView) activity.findViewById(R.id.id_subscribe);
        // Waiting until the button is enabled again lets the subscribe request finish before
        // either label is read.
        await(() -> button.isEnabled());
        assertEquals("取消订阅", button.getText().toString());
        // The label is a number followed by 人订阅; stripping the suffix gives, for example, 12, so
        // after subscribing the text must read 13人订阅.
        int count = Integer.parseInt(before.replace("人订阅", ""));
        assertEquals((count + 1) + "人订阅", fans.getText().toString());
        // The backend record for the team must now carry user_subscr 100.
        assertTrue(http("GET", "app/tag", "name=Blue%20team&user_subscr=100").contains("\"user_subscr\":100"));
    }

    @Test
    public void theInfoPageAndTheMatchesOfTheChannelOpen() throws Exception {
        signUp("Viewer");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnchorActivity.class)
                .putExtra("id", "Blue team").putExtra("type", "");
        AnchorActivity activity = Robolectric.buildActivity(AnchorActivity.class, intent).setup().get();

        activity.findViewById(R.id.id_anchor_info).performClick();
        // The click only records the intent; building the activity from it is what actually runs
        // the info screen in this test.
        AnchorInfoActivity info = Robolectric.buildActivity(AnchorInfoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        String page = shadowOf((WebView) info.findViewById(R.id.id_common_webview)).getLastLoadedUrl();
        // The URL must start with the configured api_base_url followed by app/tag/share? and carry
        // the channel name; the message argument prints the real URL if the check fails.
        assertTrue(page, page.startsWith(info.getString(R.string.api_base_url) + "app/tag/share?") && page.contains("name=Blue"));

        activity.findViewById(R.id.id_action).performClick();
        RaceActivity races = Robolectric.buildActivity(RaceActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) races.findViewById(R.id.list_view);
        // The team has one match, and the list item itself is the string that is shown.
        await(() -> list.getCount() == 1);
        assertEquals("Blue team vs Red team, spring cup", list.getItemAtPosition(0));
    }
}
