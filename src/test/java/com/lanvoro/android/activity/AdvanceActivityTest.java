/*
 * Signs in, opens the channel selection screen, taps the first and third of its three rows and
 * confirms with the right header button. It then asks the backend through http for each channel's
 * user_subscr field to see which follows were stored.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanvoro.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class AdvanceActivityTest extends OldScreenTest {

    @Test
    public void followsTheSelectedChannels() throws Exception {
        signIn("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvanceActivity.class);
        final AdvanceActivity activity = Robolectric.buildActivity(AdvanceActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.id_list);
        // The list is filled asynchronously, so the test waits until all three channels are in the
        // adapter.
        await(() -> list.getAdapter().getItemCount() == 3);
        // RecyclerView creates its row views only on layout, so the list is measured and laid out
        // in a 480x800 box before getChildAt can return the rows to tap.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();

        activity.findViewById(R.id.old_title_right).performClick();

        await(activity::isFinishing);
        // Rows 0 and 2 were tapped, so 8802 and 8804 must report 100, while the untapped 8803 must
        // report 101.
        assertTrue(http("GET", "app/tag", "name=8802").contains("\"user_subscr\":100"));
        assertTrue(http("GET", "app/tag", "name=8804").contains("\"user_subscr\":100"));
        assertTrue(http("GET", "app/tag", "name=8803").contains("\"user_subscr\":101"));
    }
}
