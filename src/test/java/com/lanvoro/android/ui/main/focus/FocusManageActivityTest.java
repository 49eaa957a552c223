/*
 * Opens the follow-management screen for a newly signed-in user and checks its two tabs. The star
 * tab shows first, and its chosen button stands out from the header it sits on. A tapped star row
 * opens a star home page, and the girl tab then loads its own list. Each tab's fragment is a child
 * of fragment_content, and visibleList finds whichever one is showing, so one helper serves both
 * tabs.
 */
package com.lanvoro.android.ui.main.focus;

import static com.lanvoro.android.ui.homepage.FocusScreens.click;
import static com.lanvoro.android.ui.homepage.FocusScreens.closeAll;
import static com.lanvoro.android.ui.homepage.FocusScreens.open;
import static com.lanvoro.android.ui.homepage.FocusScreens.row;
import static com.lanvoro.android.ui.homepage.FocusScreens.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.ui.homepage.widget.activity.StarHomePageActivity;
import com.lanvoro.android.ui.remote.StandInTest;

import org.junit.Test;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** Managing follows: stars first, girls on the other tab, each opening the user's page. */
public class FocusManageActivityTest extends StandInTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * Walks the children from last to first and returns the list inside the first visible one, or
     * null when none is visible yet; the girl-tab wait checks for that null.
     */
    private static RecyclerView visibleList(FocusManageActivity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.fragment_content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (RecyclerView) content.getChildAt(i).findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /**
     * Reads the fill colour of either a plain colour background or a shape background; any other
     * background type makes the cast throw ClassCastException.
     */
    private static int fill(View view) {
        Drawable background = view.getBackground();
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor()
                : ((GradientDrawable) background).getColor().getDefaultColor();
    }

    @Test
    public void switchesBetweenStarsAndGirls() throws Exception {
        signIn(register("pw"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FocusManageActivity.class);
        final FocusManageActivity activity = open(FocusManageActivity.class, intent);
        waitUntil(() -> visibleList(activity).getAdapter().getItemCount() > 0);
        // the chosen tab stands out from the header it sits on
        assertNotEquals(fill(((ViewGroup) activity.findViewById(R.id.view_head)).getChildAt(0)), fill(activity.findViewById(R.id.btn_star)));
        // Row 0 of the star tab must be a star whose row opens StarHomePageActivity.
        View star = row(visibleList(activity), 0);
        assertEquals("Momo", ((TextView) star.findViewById(R.id.tv_name)).getText().toString());
        click(star);
        assertEquals(StarHomePageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After switching, the wait looks up the visible list afresh each time, since the girl
        // tab's list may not be shown yet when the tap returns.
        click(activity.findViewById(R.id.btn_girl));
        waitUntil(() -> visibleList(activity) != null && visibleList(activity).getAdapter().getItemCount() > 0
                && "Xiaoming".equals(((TextView) row(visibleList(activity), 0).findViewById(R.id.tv_name)).getText().toString()));
    }
}
