/*
 * Checks the shared RecyclerView adapter's row counting and its load-more trigger. A minimal
 * subclass binds each string into a stock one-line layout and records what it bound. With two
 * items, a header and load-more on, the count is 4. The list is laid out tall enough to show every
 * row, which binds each item once and makes the footer ask for more exactly once. Turning
 * load-more off drops the footer, and the count falls to 3.
 */
package com.lanvoro.android.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list adapter the screens page through: header offset, footer row, load more. */
@RunWith(RobolectricTestRunner.class)
public class BaseRecycleViewAdapterTest {

    static class Adapter extends BaseRecycleViewAdapter<String> {
        /**
         * Records every item passed to convert, in order, which proves the header and footer rows
         * never reach convert.
         */
        final List<String> bound = new ArrayList<>();

        Adapter(List<String> data) {
            super(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            bound.add(item);
            holder.setText(android.R.id.text1, item);
        }
    }

    @Test
    public void footerRowAsksForMoreUntilLoadMoreIsOff() {
        Adapter adapter = new Adapter(Arrays.asList("a", "b"));
        // A one-element array lets the anonymous listener increment a counter the test can read
        // afterwards.
        final int[] asked = {0};
        adapter.setOnLoadMoreListener(new BaseRecycleViewAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                asked[0]++;
            }
        });
        adapter.setHeaderView(new TextView(RuntimeEnvironment.getApplication()));
        // 2 items + 1 header + 1 load-more footer = 4.
        assertEquals(4, adapter.getItemCount());

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        // A height of 2000 px leaves room for all four rows, so the footer is laid out and bound,
        // which triggers onLoadMore.
        root.addView(list, 480, 2000);
        root.measure(480, 2000);
        root.layout(0, 0, 480, 2000);
        // Runs whatever the layout posted to the main looper before the bound items and the
        // load-more count are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("a", "b"), adapter.bound);
        assertEquals(1, asked[0]);

        adapter.setEnableLoadMore(false);
        // Without the footer: 2 items + 1 header = 3.
        assertEquals(3, adapter.getItemCount());
    }
}
