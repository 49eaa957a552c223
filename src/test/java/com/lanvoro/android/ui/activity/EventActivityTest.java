package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanvoro.android.R;
import com.lanvoro.android.ui.adapter.EventAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class EventActivityTest extends ScreenTest {

    @Test
    public void listsTheEvents() throws Exception {
        EventActivity activity = Robolectric.buildActivity(EventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EventActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_recycler_view);
        awaitRows(list, 1);
        assertEquals("Weekend city walk", ((EventAdapter) list.getAdapter()).getData().get(0).getEvent_title());
        // the layout's bar and list belong to EventListActivity
        assertFalse(activity.findViewById(R.id.view_head).isShown());
        assertEquals(0, activity.findViewById(R.id.sf_swipe).getTop());
    }
}
