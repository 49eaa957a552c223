/*
 * Robolectric tests of the event list screen. open builds the activity from a bare intent, and
 * each test waits for the list to fill from the backend before asserting. The checks cover the
 * first event's title, the hidden head bar and a swipe layout at the top, and that tapping a row
 * starts EventDetailActivity with that event.
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.ui.adapter.EventAdapter;
import com.lanvoro.android.ui.main.event.EventDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class EventActivityTest extends ScreenTest {

    private static EventActivity open() {
        return Robolectric.buildActivity(EventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventActivity.class)).setup().get();
    }

    @Test
    public void listsTheEvents() throws Exception {
        EventActivity activity = open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_recycler_view);
        // At least one row must load before index 0 is read, and the first event must be "Weekend
        // city walk".
        awaitRows(list, 1);
        assertEquals("Weekend city walk", ((EventAdapter) list.getAdapter()).getData().get(0).getEvent_title());
        // the layout's bar and list belong to EventListActivity
        assertFalse(activity.findViewById(R.id.view_head).isShown());
        assertEquals(0, activity.findViewById(R.id.sf_swipe).getTop());
    }

    @Test
    public void aRowOpensItsEvent() throws Exception {
        EventActivity activity = open();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_recycler_view);
        // Waits for a bound view holder, not just adapter data, because the click needs the row's
        // itemView.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the whole event as the serializable entity extra, not just an
        // id.
        assertEquals("Weekend city walk", ((EventEntity) next.getSerializableExtra("entity")).getEvent_title());
    }
}
