/*
 * Exercises the videos tab fragment and the video list activity under Robolectric by reading row
 * titles from their RecyclerViews. titleAt is the shared path: it pumps the main looper until the
 * adapter has enough rows, then forces a measure and layout so the layout manager creates row
 * views that can be read. The tab test also clicks a row and checks that the detail activity is
 * started with the matching video. The list tests choose a category or a user through intent
 * extras.
 */
package com.lanvoro.android.ui.main.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.ui.detail.widget.activity.VideoDetailActivity;
import com.lanvoro.android.ui.remote.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The videos tab and the video lists it and the star home page open. */
public class VideoScreensTest extends StandInTest {

    /** Runs the main looper until the list shows a row, then returns the title of row index. */
    static String titleAt(View root, int index) throws InterruptedException {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerView);
        long end = System.currentTimeMillis() + 10000;
        // Row index exists only once the count is at least index plus one, hence the less-or-equal
        // test. After ten seconds the loop stops, and the row lookup below then fails.
        while (list.getAdapter().getItemCount() <= index && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Nothing lays out the list in a unit test, so without this measure and layout
        // findViewByPosition would return null. The 720 by 4000 pixel frame gives room for the
        // first rows read here.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        View row = list.getLayoutManager().findViewByPosition(index);
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void videoTabShowsItsCategoryAndOpensTheDetail() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment fragment = new VideoFragment();
        // commitNow attaches the fragment at once, so getView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // row 0 is the head with the two category lists
        assertEquals("First chords on guitar", titleAt(fragment.getView(), 1));
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
        // titleAt has already laid out the list, so row 1 has a view to click.
        list.getLayoutManager().findViewByPosition(1).performClick();

        // Robolectric does not launch the activity; the shadow records the intent, and the intent
        // carries the video as a serializable extra named item.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("203", ((VideoEntity) started.getSerializableExtra("item")).getVideo_id());
    }

    @Test
    public void categoryListShowsThatCategory() throws Exception {
        // The video extra selects category 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("video", 2);
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();

        assertEquals("Mountain lake timelapse", titleAt(activity.getWindow().getDecorView(), 0));
        View row = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0);
        // The expected text is built from the same millisecond timestamp with the JVM default
        // zone, so it does not depend on the machine's zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1700050000000L)),
                ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void userListShowsThatUsersVideos() throws Exception {
        // With is_user set, the list is chosen by user_id instead of by category.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("is_user", 1).putExtra("user_id", "2");
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();

        assertEquals("Three-minute noodle soup", titleAt(activity.getWindow().getDecorView(), 0));
    }
}
