/*
 * Hosts FindFragment in a bare FragmentActivity and waits, through ScreenTest's await, for three
 * things: three circle groups in the adapter, a banner whose first child is a ViewPager with three
 * pages, and a bound view holder at adapter position 2. It then taps that row and checks that the
 * started intent opens CircleListActivity with the group's id and name.
 */
package com.lanvoro.android.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanvoro.android.R;
import com.lanvoro.android.ui.activity.CircleListActivity;
import com.lanvoro.android.ui.adapter.CircleGroupAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * ScreenTest supplies await, which both fragment tests use to wait for asynchronous loads.
 */
public class FindFragmentTest extends com.lanvoro.android.ui.activity.ScreenTest {

    @Test
    public void showsEventsAndCirclesAndOpensACircle() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FindFragment fragment = new FindFragment();
        // commitNow attaches the fragment synchronously, so getView below is non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.rv_recycler_view);
        final CircleGroupAdapter adapter = (CircleGroupAdapter) list.getAdapter();
        final FindFragment shown = fragment;
        // the banner header, then the three circles (one page: no loading row)
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewGroup banner = (ViewGroup) shown.getView().findViewById(R.id.bv_banner);
                // Until the banner is inflated and paged, this is null and the wait keeps polling.
                ViewPager pages = banner == null ? null : (ViewPager) banner.getChildAt(0);
                return adapter.getData().size() == 3 && pages != null && pages.getAdapter() != null
                        && pages.getAdapter().getCount() == 3 && list.findViewHolderForAdapterPosition(2) != null;
            }
        });
        assertEquals(4, adapter.getItemCount());
        // The header shifts every circle down one place, so data index 1, "Travel", sits at
        // adapter position 2, the row tapped below.
        assertEquals("Travel", adapter.getData().get(1).getGroup_name());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent circle = shadowOf(host).getNextStartedActivity();
        assertEquals(CircleListActivity.class.getName(), circle.getComponent().getClassName());
        // The extras carry the tapped group: id "2" and name "Travel".
        assertEquals("2", circle.getStringExtra("group_id"));
        assertEquals("Travel", circle.getStringExtra("group_name"));
    }
}
