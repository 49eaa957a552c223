/*
 * Tests of the personal message list. commentedOn seeds the backend through the data layer with a
 * post by one user and comments on it by a second user, then makes the author the saved user so
 * the screen loads the author's messages. open runs the activity through its lifecycle and returns
 * its list. Each test waits with await, which idles the main looper where replies are delivered.
 * The second test relies on pages of twenty: 21 comments give one full page plus a loading row,
 * and scrolling to that row fetches the rest.
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.adapter.MessageAdapter;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class MineMessageActivityTest extends ScreenTest {

    /** A signs up and posts; B comments on the post the given number of times; A is signed in again. */
    private static void commentedOn(int comments) throws Exception {
        UserEntity author = signUp();
        // The data of the createCircle reply is the topic that addComment targets. value blocks
        // until the call delivers and turns an error into an AssertionError.
        String topic = value(new CircleServiceImpl().createCircle(author.getUid(), author.getToken(), "0", "1", null, null, null,
                null, null, "Rooftops", "Rooftops", null)).getData();
        UserEntity other = signUp();
        // Comments are numbered from 1, so with one comment the only text is "Comment 1", the text
        // the first test expects.
        for (int i = 1; i <= comments; i++) {
            value(new AppServiceImpl().addComment("8", topic, null, "Comment " + i, other.getUid(), null, "Android", other.getToken(), null));
        }
        UserManager.saveUser(author);
    }

    private static RecyclerView open() {
        // setup() creates, starts and resumes the activity, so the first load has already begun
        // when the list is returned.
        MineMessageActivity activity = Robolectric.buildActivity(MineMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineMessageActivity.class)).setup().get();
        return (RecyclerView) activity.findViewById(R.id.rv_recycler_view);
    }

    @Test
    public void showsACommentOnTheUsersPost() throws Exception {
        commentedOn(1);
        final RecyclerView list = open();
        // the empty view is the one row until the messages come
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // findViewHolderForAdapterPosition is null until the row is laid out. Checking for
                // tv_is_content tells a message row apart from the placeholder at position 0.
                return list.findViewHolderForAdapterPosition(0) != null
                        && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_is_content) != null;
            }
        });
        assertEquals("Comment 1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_is_content)).getText().toString());
        // getData holds only messages, so index 0 is the comment even if the adapter shows extra
        // rows.
        assertEquals("2", ((MessageAdapter) list.getAdapter()).getData().get(0).getMessage_type());
    }

    @Test
    public void aFullPageAsksForTheNextAndAShortOneEndsTheList() throws Exception {
        commentedOn(21);
        final RecyclerView list = open();
        // twenty messages and the row that loads more
        awaitRows(list, 21);
        // With 21 comments the adapter counts 21 items but holds 20 messages. The extra item is
        // the load-more row, so one page is 20.
        assertEquals(20, ((MessageAdapter) list.getAdapter()).getData().size());
        // Scrolling brings the load-more row at position 20 into view, which requests the next
        // page. The wait ends once the 21st message has been appended.
        list.scrollToPosition(20);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((MessageAdapter) list.getAdapter()).getData().size() == 21;
            }
        });
        // no loading row after a short page
        assertEquals(21, list.getAdapter().getItemCount());
    }
}
