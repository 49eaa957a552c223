/*
 * Drives two tabbed screens in Robolectric and checks each tab's list against content the backend
 * serves. The tab helper goes from a pager's adapter to the ListView inside one tab's view. Both
 * tests wait through that helper until the asynchronously loaded rows arrive, and only then
 * assert. The second test first signs up and posts two follow flags so the followed-content screen
 * has rows to show. It then checks which screen each of its two header buttons starts.
 */
package com.lanvoro.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.lanvoro.android.R;
import com.lanvoro.android.ui.main.bbs.widget.activity.BbsAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The old video centre and followed-content screens: tabs whose lists come from the stand-in. */
public class OldTabScreensTest extends OldScreenTest {

    /** The list of the pager's tab at this position. */
    private static ListView tab(Activity activity, int pager, int position) {
        ViewPager viewPager = (ViewPager) activity.findViewById(pager);
        // The item at this position must already have a view, so the helper is only called after
        // setup() has built the activity. Every tab is searched by the same list_view id.
        return (ListView) ((AnchorPagerAdapter) viewPager.getAdapter()).getItem(position).getView().findViewById(R.id.list_view);
    }

    @Test
    public void videoCentreListsTheVideosOfEachColumn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VedioCenterActivity.class);
        VedioCenterActivity activity = Robolectric.buildActivity(VedioCenterActivity.class, intent).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("英雄视频", tabs.getTabAt(3).getText().toString());
        // Tabs 0 and 3 fill independently, so the wait covers both before either row is read, and
        // each is expected to hold exactly one video.
        await(() -> tab(activity, R.id.viewpager, 0).getCount() == 1 && tab(activity, R.id.viewpager, 3).getCount() == 1);
        assertEquals("Jungle routes explained", tab(activity, R.id.viewpager, 0).getItemAtPosition(0));
        assertEquals("Hero spotlight", tab(activity, R.id.viewpager, 3).getItemAtPosition(0));
    }

    @Test
    public void followedChannelsAreListedByType() throws Exception {
        signUp("Fan");
        // The two follows differ only in ext_id, 8802 and 8803, and end up one per tab: Mid lane
        // in tab 0 and Spring cup in tab 1.
        http("POST", "app/flag", "ext_type=1713&ext_id=8802&ue=1902&stat=100");
        http("POST", "app/flag", "ext_type=1713&ext_id=8803&ue=1902&stat=100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttentionMainActivity.class);
        AttentionMainActivity activity = Robolectric.buildActivity(AttentionMainActivity.class, intent).setup().get();
        await(() -> tab(activity, R.id.id_viewpager, 0).getCount() == 1 && tab(activity, R.id.id_viewpager, 1).getCount() == 1);
        assertEquals("Mid lane", tab(activity, R.id.id_viewpager, 0).getItemAtPosition(0));
        assertEquals("Spring cup", tab(activity, R.id.id_viewpager, 1).getItemAtPosition(0));

        // getNextStartedActivity removes the intent it returns, so after the first click is
        // checked, the second assertion sees only the contribute button's intent.
        activity.findViewById(R.id.id_main_container).performClick();
        assertEquals(AdvanceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.id_contribute).performClick();
        assertEquals(BbsAddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
