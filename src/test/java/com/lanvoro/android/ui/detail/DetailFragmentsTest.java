/*
 * Tests for the comment and tucao fragments of a news page, each hosted alone in a bare
 * FragmentActivity. A test signs in a fresh user and posts the event the input would post on the
 * shared bus. It then polls the main looper until the list or chips change. Finally it reads the
 * backend through the service classes to check the entry was stored exactly once. The tests expect
 * news 101 to be seeded with one comment and two tucaos, including "Well done", and news 102 and
 * 103 to start empty.
 */
package com.lanvoro.android.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.CommentEntity;
import com.lanvoro.android.entity.TucaoEntity;
import com.lanvoro.android.event.CommentAddEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.TucaoEvent;
import com.lanvoro.android.ui.detail.widget.fragment.CommentFragment;
import com.lanvoro.android.ui.detail.widget.fragment.TucaoFragment;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.NewsServiceImpl;
import com.lanvoro.android.ui.remote.StandInTest;
import com.lanvoro.android.view.FlowLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

/** The comment and tucao parts of a news page: what the reader types is stored and listed. */
public class DetailFragmentsTest extends StandInTest {

    /**
     * Set by host; each test calls host once, and closeHost destroys that activity so its fragment
     * leaves the bus.
     */
    private ActivityController<FragmentActivity> controller;

    /** The fragments stay registered on the bus until their host is gone. */
    @After
    public void closeHost() {
        controller.destroy();
    }

    /**
     * Builds a fresh host activity with a single container frame and adds the fragment to it.
     * commitNow attaches it synchronously, so getView is non-null once this returns.
     */
    private <F extends Fragment> F host(F fragment) {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        FrameLayout frame = new FrameLayout(activity);
        // The container id must match the id the transaction adds into.
        frame.setId(R.id.fl_tucao);
        activity.setContentView(frame);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_tucao, fragment).commitNow();
        return fragment;
    }

    /**
     * Polls the condition for up to 10 seconds, idling the main looper between checks. The final
     * assert turns a timeout into a test failure.
     */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(true, done.call());
    }

    @Test
    public void aNewCommentIsStoredOnceAndListed() throws Exception {
        signIn(register("comment1"));
        final CommentFragment fragment = host(new CommentFragment());
        // Uses the same two ids that the stored check below passes to loadComments.
        fragment.loadComments("10", "102");
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);

        // Posted on the bus exactly as the input would post it; the hosted fragment is subscribed
        // while attached.
        EventBus.getInstance().post(new CommentAddEvent("Worth a visit"));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        // Page 1 with size 10 read straight from the backend; a size of exactly 1 shows the
        // comment was stored once, not twice.
        List<CommentEntity> stored = value(new AppServiceImpl().loadComments(null, "10", "102", 1, 10)).getList();
        assertEquals(1, stored.size());
        assertEquals("Worth a visit", stored.get(0).getContent());
    }

    @Test
    public void plainCommentsShowNoReplyPart() throws Exception {
        signIn(register("comment2"));
        final CommentFragment fragment = host(new CommentFragment());
        // News 101 already has one seeded comment, hence the wait for 1 row and then 2.
        fragment.loadComments("10", "101");
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        EventBus.getInstance().post(new CommentAddEvent("Safer indeed"));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out at 1080x1920 binds view holders, without which
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < 2; i++) {
            // Both the seeded row and the new one are plain comments, so neither shows the reply
            // part.
            assertEquals(View.GONE, list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_other).getVisibility());
        }
    }

    @Test
    public void anAddedTucaoShowsAsAChipAndIsStoredOnce() throws Exception {
        signIn(register("tucao1"));
        final TucaoFragment fragment = host(TucaoFragment.newInstance("10", "103"));

        EventBus.getInstance().post(new TucaoEvent("So handy"));
        // Looked up inside the fragment's own view, so this finds the fragment's FlowLayout rather
        // than the host frame that shares the id.
        final FlowLayout chips = (FlowLayout) fragment.getView().findViewById(R.id.fl_tucao);
        waitUntil(() -> chips.getChildCount() == 1);

        assertEquals("So handy", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_tucao_content)).getText().toString());
        List<TucaoEntity> stored = value(new NewsServiceImpl().getTucaos("10", "103"));
        assertEquals(1, stored.size());
    }

    @Test
    public void tappingATucaoSupportsIt() throws Exception {
        signIn(register("tucao2"));
        final TucaoFragment fragment = host(TucaoFragment.newInstance("10", "101"));
        final FlowLayout chips = (FlowLayout) fragment.getView().findViewById(R.id.fl_tucao);
        // News 101 is seeded with two tucaos.
        waitUntil(() -> chips.getChildCount() == 2);
        final String before = count(chips);

        // Taps the last chip; count finds "Well done" by scanning from the end as well.
        chips.getChildAt(chips.getChildCount() - 1).performClick();
        waitUntil(() -> !count(chips).equals(before));

        // Supporting raises the shown count by one, e.g. "3" becomes "4".
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(count(chips)));
    }

    /** The support count of the seeded "Well done" tucao as shown. */
    private static String count(FlowLayout chips) {
        // Scans from the last chip backwards. An empty result means no chip reads "Well done", and
        // parseInt on it then fails the test.
        for (int i = chips.getChildCount() - 1; i >= 0; i--) {
            if ("Well done".equals(((TextView) chips.getChildAt(i).findViewById(R.id.tv_tucao_content)).getText().toString())) {
                return ((TextView) chips.getChildAt(i).findViewById(R.id.tv_tucao_count)).getText().toString();
            }
        }
        return "";
    }
}
