/*
 * Tests the comments screen for one item, signed in through the inherited helpers and checked
 * against the backend with http. It covers how a comment row renders with its time and nested
 * replies, and that a typed reply is stored with the right parent and reaches the answered user's
 * message list. It also checks that a pull to refresh adds exactly one new comment instead of
 * repeating the first page, and that new top-level comments on an empty page go first while
 * replies stay nested.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvoro.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentActivityTest extends OldScreenTest {

    /**
     * Reads a text view from a row, which exists only after measure and layout, so callers lay the
     * list out first.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Opens the comments of an item as the signed-in user 2. */
    private static CommentActivity open(String id, String type) throws Exception {
        // Each call signs in as the same account before building the screen, so every test using
        // open starts as that user.
        signIn("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("id", id).putExtra("type", type);
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    @Test
    public void listsCommentsAndPostsAReply() throws Exception {
        final CommentActivity activity = open("9901", "1704");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Good read.", text(list, 0, R.id.tv_content));
        // The expected time uses the same pattern in the test's default time zone, so the string
        // matches wherever the test runs; 1700401000000 is a millisecond timestamp.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1700401000000L)), text(list, 0, R.id.tv_time));
        // A reply shows as the replier's name, a colon and the reply text.
        assertEquals("Ahao: Agreed.", text(list, 0, R.id.tv_replies));

        // a tap on the comment opens the text input; its text comes back as the reply
        list.getChildAt(0).performClick();
        Intent input = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogEditAvtivity.class.getName(), input.getComponent().getClassName());
        // The input screen is answered with result code 104 and the text in the extra named shit.
        shadowOf(activity).receiveResult(input, 104, new Intent().putExtra("shit", "Nice summary"));

        await(() -> text(list, 0, R.id.tv_replies).contains("Nice summary"));
        String stored = http("GET", "app/ext", "id=9901&type=1704&comment=100");
        // contains runs on the raw JSON, so the content, type, item id and parent comment id must
        // appear in exactly this order.
        assertTrue(stored, stored.contains("\"content\":\"Nice summary\",\"ext_type\":\"1704\",\"ext_id\":\"9901\",\"parent_id\":\"9951\""));

        // user 1, whose comment it answers, finds it among the messages
        signIn("13800000001");
        // The message screen is built fresh after switching accounts, so it loads for the account
        // whose comment was answered.
        final RecyclerView messages = (RecyclerView) Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup().get().findViewById(R.id.message_list);
        await(() -> messages.getAdapter().getItemCount() > 0);
        messages.measure(0, 0);
        messages.layout(0, 0, 480, 800);
        // The message row shows the replier's name, a colon and the reply text.
        assertEquals("Lina: Nice summary", text(messages, 0, R.id.tv_name));
    }

    @Test
    public void aPullRefreshShowsTheFirstPageOnce() throws Exception {
        final CommentActivity activity = open("9901", "1704");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        final int shown = list.getAdapter().getItemCount();
        // The comment is posted straight to the backend, so only a refresh can make it appear on
        // the open screen.
        http("POST", "app/comment", "uc=2103&content=Fresh&ext_type=1704&ext_id=9901");

        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // A down at y=10 followed by an up at y=700, with no move between them, is the pull
        // gesture fed to the laid-out list; both events carry time 0.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 700, 0));
        await(() -> list.getAdapter().getItemCount() > shown);
        // Exactly one more row means the refreshed first page replaced the old rows; appending it
        // would have added the whole page again.
        assertEquals(shown + 1, list.getAdapter().getItemCount());
    }

    /** Answers the text input the screen opened. */
    private static void type(CommentActivity activity, String text) {
        // Takes the most recently started activity as the input screen and answers it with code
        // 104 and the text in the shit extra.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 104, new Intent().putExtra("shit", text));
    }

    @Test
    public void aNewCommentOnAnEmptyPageIsTopLevelAndFirst() throws Exception {
        final CommentActivity activity = open("9902", "1725");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Waits until the loading view is shown, which is the empty state this test starts from.
        await(() -> activity.findViewById(R.id.loading_view).isShown());

        // The left header button opens the text input for a new top-level comment.
        activity.findViewById(R.id.old_title_left).performClick();
        type(activity, "First!");
        await(() -> list.getAdapter().getItemCount() == 1);
        // Once the first comment arrives, the loading view must be hidden.
        assertFalse(activity.findViewById(R.id.loading_view).isShown());

        // a reply to it stays nested; the next new comment comes first
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // A tap on the row opens the input for a reply to that comment.
        list.getChildAt(0).performClick();
        type(activity, "Me too");
        await(() -> text(list, 0, R.id.tv_replies).contains("Me too"));
        activity.findViewById(R.id.old_title_left).performClick();
        type(activity, "Second");
        // A new top-level comment goes to row 0, which pushes the earlier one to row 1.
        await(() -> "Second".equals(text(list, 0, R.id.tv_content)));
        assertEquals("First!", text(list, 1, R.id.tv_content));

        JsonArray stored = new Gson().fromJson(http("GET", "app/ext", "id=9902&type=1725&comment=100"), JsonObject.class)
                .getAsJsonObject("data").getAsJsonArray("comment");
        // The backend keeps two top-level comments, and the reply is found in the comment array of
        // the second stored entry.
        assertEquals(2, stored.size());
        assertEquals("Me too", stored.get(1).getAsJsonObject().getAsJsonArray("comment").get(0).getAsJsonObject().get("content").getAsString());
    }
}
