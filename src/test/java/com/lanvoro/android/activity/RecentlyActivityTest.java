/*
 * Checks the recently-watched screen and the visitors screen it links to. The first test marks the
 * network as connected Wi-Fi, opens a video detail screen and presses play, and expects that to
 * leave one history row. It then deletes the row and checks that the local history table, the
 * adapter and the empty view all agree. The second test signs in an existing account, follows the
 * title button's started intent into the visitors screen, and expects two visitors in a fixed
 * order.
 */
package com.lanvoro.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.db.dao.FavoriteDbManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecentlyActivityTest extends OldScreenTest {

    @Test
    public void aPlayedVideoIsListedAndItsDeleteEmptiesTheHistory() throws Exception {
        signUp("Watcher");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is set to connected Wi-Fi before the video screen opens, so the play
        // click runs as it would online.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        final ContextVedioActivity video = Robolectric.buildActivity(ContextVedioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContextVedioActivity.class).putExtra("id", "9904").putExtra("type", "1701")).setup().get();
        // Play is pressed only once the content's detail has loaded. The id 9904 and type 1701
        // pick the video whose title, Mid lane tricks, is then expected in the history.
        await(() -> video.content.getExt_detail() != null);
        video.findViewById(R.id.imageview_play).performClick();

        RecentlyActivity activity = Robolectric.buildActivity(RecentlyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecentlyActivity.class)).setup().get();
        assertEquals("最近观看", ((TextView) activity.findViewById(R.id.old_title_text)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // A manual measure and layout make the RecyclerView create its row views, so getChildAt(0)
        // is not null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Mid lane tricks", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());

        // One delete click must empty the stored favourites, drop the adapter count to zero and
        // swap the list for the visible empty view.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        assertTrue(FavoriteDbManager.getInstance(activity).queryAll().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());

        activity.findViewById(R.id.old_title_right).performClick();
        // getNextStartedActivity removes and returns the intent the right title button started.
        assertEquals(VisitorsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void visitorsListsWhoVisitedTheUser() throws Exception {
        signIn("13800000002");
        RecentlyActivity recently = Robolectric.buildActivity(RecentlyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecentlyActivity.class)).setup().get();
        recently.findViewById(R.id.old_title_right).performClick();
        // The visitors screen is built from the very intent the recent screen started, so every
        // extra that intent carries is kept.
        VisitorsActivity activity = Robolectric.buildActivity(VisitorsActivity.class,
                shadowOf(recently).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.visitor_list);
        // Waits for exactly two visitors, then lays the list out so both row views exist; they are
        // expected in the order Ahao, then Xiaoming.
        await(() -> list.getAdapter().getCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Ahao", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Xiaoming", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
