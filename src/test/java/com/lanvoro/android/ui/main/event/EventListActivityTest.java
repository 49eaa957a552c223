/*
 * Tests EventListActivity and EventDetailActivity with Robolectric. launchList builds the list and
 * polls the main looper until the adapter holds three events. Tests then call onItemClick directly
 * to check that a signed-in user reaches the event page and a visitor is sent to login. Another
 * test checks the list's height under the header bar, and the last reads the URL the event page's
 * WebView loaded.
 */
package com.lanvoro.android.ui.main.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.remote.StandInTest;
import com.lanvoro.android.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The event list from the home tab, its login gate, and the event page it opens. */
public class EventListActivityTest extends StandInTest {

    private static EventListActivity launchList() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class);
        EventListActivity activity = Robolectric.buildActivity(EventListActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Polls like BbsScreensTest.until but stops once three items have arrived; after the 10000
        // ms limit, assertEquals reports the count actually reached.
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(3, list.getAdapter().getItemCount());
        return activity;
    }

    @Test
    public void listsTheEventsAndOpensOneForASignedInUser() throws Exception {
        signIn(register("events1"));
        EventListActivity activity = launchList();

        // Called directly with a null view and position 0, the newest event.
        activity.onItemClick(null, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        // the newest event comes first
        assertEquals("Weekend city walk", ((EventEntity) next.getSerializableExtra("entity")).getEvent_title());
    }

    @Test
    public void theListFillsTheScreenUnderTheBar() throws Exception {
        EventListActivity activity = launchList();
        View list = activity.findViewById(R.id.swipeRefreshLayout);
        // The swipe refresh layout must take the parent's full height minus the header's.
        assertEquals(((View) list.getParent()).getHeight() - activity.findViewById(R.id.view_head).getHeight(), list.getHeight());
    }

    @Test
    public void aVisitorIsSentToLoginInstead() throws Exception {
        // Signs out the same way MainActivityTest does, clearing the user before reloading App.
        UserManager.clearUser();
        App.loadUserInfo();
        EventListActivity activity = launchList();

        activity.onItemClick(null, 0);
        assertEquals("com.lanvoro.android.ui.login.login.LoginMainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEventPageCarriesTheUsersTokenAndUid() throws Exception {
        signIn(register("events2"));
        // Takes the first event straight from the service and passes it in as the list would.
        EventEntity event = value(new CircleServiceImpl().getEvents(0, 1, 10)).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("entity", event);
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();

        String url = shadowOf((WebView) activity.findViewById(R.id.view_web)).getLastLoadedUrl();
        // The loaded URL must end with the upload event page followed by App's token and uid, in
        // that order; the url doubles as the failure message.
        assertTrue(url, url.endsWith("/upload/event.html?token=" + App.token + "&uid=" + App.uid));
    }
}
