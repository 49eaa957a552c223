/*
 * Robolectric test that walks the first-run guide. The pager must hold one page per image in
 * AppData.guideImages(), and tapping a page before the last must not close it. Tapping the last
 * page must open MainActivity and finish the guide. PRE_IS_FIRST must read true once the activity
 * has been paused and stopped.
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.lanvoro.android.R;
import com.lanvoro.android.ui.main.MainActivity;
import com.lanvoro.android.util.AppData;
import com.lanvoro.android.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuiderActivityTest extends ScreenTest {

    @Test
    public void aTapOnTheLastGuidePageOpensTheMainScreen() throws Exception {
        ActivityController<GuiderActivity> controller = Robolectric.buildActivity(GuiderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuiderActivity.class)).setup();
        GuiderActivity activity = controller.get();
        // The pager is taken as the first child of the sgb_guider view.
        ViewPager pages = (ViewPager) ((ViewGroup) activity.findViewById(R.id.sgb_guider)).getChildAt(0);
        int last = AppData.guideImages().size() - 1;
        // With four guide images, last is 3 and the adapter must report 4 pages.
        assertEquals(last + 1, pages.getAdapter().getCount());

        // an earlier page does not end the guide
        pages.getChildAt(0).performClick();
        assertFalse(activity.isFinishing());

        pages.setCurrentItem(last, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A ViewPager's children are not ordered by page position, so every attached page is
        // clicked to be sure the last one gets the tap.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The flag is checked only after the controller drives the activity through pause and
        // stop.
        controller.pause().stop();
        assertTrue(PrefsUtils.getBoolean(activity, "PRE_IS_FIRST", false));
    }
}
