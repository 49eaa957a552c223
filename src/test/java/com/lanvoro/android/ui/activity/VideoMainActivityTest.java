/*
 * Tests of the video home list, whose first row is a category header. Once data has arrived, the
 * first video's title is read from the adapter's data. Clicking the first video row must start
 * DetailAvtivity with tag_id "203" and mod_id "7".
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanvoro.android.R;
import com.lanvoro.android.ui.adapter.VideoAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VideoMainActivityTest extends ScreenTest {

    @Test
    public void listsTheCategorysVideosAndOpensOne() throws Exception {
        VideoMainActivity activity = Robolectric.buildActivity(VideoMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoMainActivity.class)).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_recycler_view);
        // the header with the two categories, then the videos of category 4
        awaitRows(list, 2);
        VideoAdapter adapter = (VideoAdapter) list.getAdapter();
        // getData holds only videos, so index 0 is the row at position 1, below the header.
        assertEquals("First chords on guitar", adapter.getData().get(0).getTitle());

        // A view holder exists only once its row is laid out, so the test waits for holder 1
        // rather than clicking as soon as the data arrives.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(1) != null;
            }
        });
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records started activities instead of launching them, so the intent's target
        // and extras can be checked.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailAvtivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("203", detail.getStringExtra("tag_id"));
        assertEquals("7", detail.getStringExtra("mod_id"));
    }
}
