/*
 * Tests the circle list and hot posts fragments of the BBS tab outside MainActivity, each attached
 * to a bare FragmentActivity by page. Once a list has filled from the service, the test taps a row
 * and checks the started intent and its serialized item extra. For hot posts it also checks that
 * the like counts are in order and that a favorite is stored, reading it back through
 * CircleServiceImpl. Waiting and row lookup reuse the helpers of BbsScreensTest.
 */
package com.lanvoro.android.ui.main.bbs;

import static com.lanvoro.android.ui.main.bbs.BbsScreensTest.row;
import static com.lanvoro.android.ui.main.bbs.BbsScreensTest.text;
import static com.lanvoro.android.ui.main.bbs.BbsScreensTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.CircleEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.ui.detail.widget.activity.BbsDetailActivity;
import com.lanvoro.android.ui.main.bbs.widget.activity.BbsActivity;
import com.lanvoro.android.ui.main.bbs.widget.fragment.CircleFragment;
import com.lanvoro.android.ui.main.bbs.widget.fragment.PostsFragment;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.remote.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The two pages of the BBS tab, each in the activity that hosts it. */
public class BbsPagesTest extends StandInTest {

    private static RecyclerView page(Fragment fragment) {
        // A plain FragmentActivity hosts the fragment. commitNow runs the add at once, so getView
        // is not null when it returns; the fragment's layout must hold a recyclerView.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void circlesListOpensTheChosenCircle() throws Exception {
        CircleFragment fragment = new CircleFragment();
        final RecyclerView list = page(fragment);
        // Three circles are awaited; the first must be Photography, with tg_id 1.
        until(() -> list.getAdapter().getItemCount() >= 3);

        assertEquals("Photography", text(row(list, 0), R.id.tv_circle_title));
        row(list, 0).performClick();
        // A fragment starts activities through the activity it is attached to, so the intent is
        // read from the host's shadow.
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(BbsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", ((CircleEntity) next.getSerializableExtra("item")).getTg_id());
    }

    @Test
    public void hotPostsComeMostLikedFirstAndTakeAFavorite() throws Exception {
        // The uid is kept so that hot reads the favorite state as this user sees it.
        String uid = signIn(register("secret1")).getUid();
        PostsFragment fragment = new PostsFragment();
        final RecyclerView list = page(fragment);
        until(() -> list.getAdapter().getItemCount() >= 2);
        // Like counts are parsed from the row text, so text that is not a number would throw
        // NumberFormatException here.
        int first = Integer.parseInt(text(row(list, 0), R.id.tv_like));
        int second = Integer.parseInt(text(row(list, 1), R.id.tv_like));
        assertTrue(first >= second);

        // the most liked post takes the favorite
        final View top = row(list, 0);
        final String title = text(top, R.id.tv_posts_title);
        top.findViewById(R.id.ll_favorite).performClick();
        // Waits on the stored favorite status. The post the service lists first must then carry
        // the tapped title, and the row must show that post's favorite count.
        until(() -> "1".equals(hot(uid).getCollection().getStatus()));
        assertEquals(title, hot(uid).getTopic_title());
        assertEquals(hot(uid).getCollection().getNumbers(), text(row(list, 0), R.id.tv_favorite));

        top.performClick();
        // The detail screen is started for a result, so it is found through
        // getNextStartedActivityForResult, not getNextStartedActivity.
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(BbsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(title, ((PostsEntity) detail.getSerializableExtra("item")).getTopic_title());
    }

    private static PostsEntity hot(String uid) throws Exception {
        // Reads the first hot post for uid straight from CircleServiceImpl, unwrapped by value.
        return value(new CircleServiceImpl().getHotPosts(uid, 1, 1)).get(0);
    }
}
