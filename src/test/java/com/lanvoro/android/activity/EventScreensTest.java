/*
 * Tests the giveaway draw screen and an event's game-record list against the local BackendServer.
 * draw() signs in the seeded user 1, opens the draw with its paused animation, and steps the clock
 * until the draw either finishes with a winner or shows a toast. The tests then check the returned
 * winner, the failure toast for an event with no entrants, and the first row of the record list.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.bean.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The giveaway draw and an event's game records against the stand-in. */
public class EventScreensTest extends OldScreenTest {

    /**
     * Opens the draw screen for an event as seeded user 13800000001 (uid 1) with the prize
     * "Headset". It returns only once the draw has ended, either by finishing or by showing a
     * toast, so callers can assert on either outcome.
     */
    private static EventDrawActivity draw(String eventId) throws Exception {
        signIn("13800000001");
        // the draw animates without end: frames follow the clock only
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDrawActivity.class)
                .putExtra("id", eventId).putExtra("price", "Headset");
        final EventDrawActivity activity = Robolectric.buildActivity(EventDrawActivity.class, intent).setup().get();
        // the reply is shown after the draw's three seconds of animation
        await(() -> {
            // Each poll moves the main looper's clock one second ahead; with the choreographer
            // paused, frames run only as that clock moves, so plain idling in await would not
            // advance the draw.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return activity.isFinishing() || ShadowToast.getLatestToast() != null;
        });
        return activity;
    }

    @Test
    public void theOwnerDrawsACommenterWhoIsHandedBack() throws Exception {
        // A fresh user signs up and comments on event 9940 (ext_type 1740), which gives the draw a
        // commenter to pick.
        signUp("Lucky");
        String lucky = App.uid;
        http("POST", "app/comment", "content=Me%20please&ext_type=1740&ext_id=9940");

        // draw() signs in user 1 and so replaces the commenter's session, which is why the
        // commenter's uid was kept in lucky beforehand.
        EventDrawActivity activity = draw("9940");
        assertTrue(activity.isFinishing());
        // A successful draw finishes with result code 200 and hands the winner back as a
        // serialized UserBean under "user".
        assertEquals(200, shadowOf(activity).getResultCode());
        UserBean winner = (UserBean) shadowOf(activity).getResultIntent().getSerializableExtra("user");
        assertEquals(lucky, winner.getUid());
        assertEquals("Lucky", winner.getName());
        // a giveaway is drawn once
        assertTrue(http("GET", "app/activity/roll", "activity_id=9940").contains("the winner is drawn"));
    }

    @Test
    public void aGiveawayNobodyJoinedFailsToDraw() throws Exception {
        // No one has commented on event 9941 here, so the draw is expected to fail with a toast
        // and leave the screen open.
        EventDrawActivity activity = draw("9941");
        assertEquals("抽奖失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void recordsListTheEventsGamesNewestFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventRecordActivity.class).putExtra("id", "9930");
        EventRecordActivity activity = Robolectric.buildActivity(EventRecordActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.pull_content);
        // The records load asynchronously, so the wait is for the adapter to reach the two
        // expected games.
        await(() -> list.getAdapter().getCount() == 2);
        // Row 0 is built straight from the adapter, without laying out the ListView; it is the
        // newer of the two games.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("RedMid · Mage", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1/7/2", ((TextView) row.findViewById(R.id.tv_kda)).getText().toString());
        // Once records exist, the empty-state hint is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.not_data_hint_layout).getVisibility());
    }
}
