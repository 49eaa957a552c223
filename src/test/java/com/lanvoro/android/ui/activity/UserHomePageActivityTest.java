/*
 * Tests of another user's home page, opened with uid "2" as an intent extra. The header shows that
 * user's nickname and a follow button. The posts list sits inside a swipe refresh layout, and its
 * first row is the header. Results are checked on screen by polling with await, and on the backend
 * through the data layer: the follow state and a post's like state.
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.adapter.CircleListAdapter;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.CircleServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class UserHomePageActivityTest extends ScreenTest {

    @Test
    public void showsAnotherUserAndFollowsThem() throws Exception {
        UserEntity me = signUp();
        // The expected nickname is fetched from the server before the screen opens, so the
        // assertion follows whatever that account holds.
        final String name = value(new AccountRepositoryImpl().getUserDetail("2")).getUserinfo().getNick_name();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class).putExtra("uid", "2");
        UserHomePageActivity activity = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();
        final TextView nameText = (TextView) activity.findViewById(R.id.tv_name);
        final Button focus = (Button) activity.findViewById(R.id.btn_focus);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait needs both the name and a non-empty button label, since the label is
                // only set once the follow state has loaded. Asserting right after setup could see
                // an empty button.
                return name.equals(nameText.getText().toString()) && focus.getText().length() > 0;
            }
        });
        // A newly signed-up account does not follow user 2, so the button starts with the
        // unfollowed label.
        assertEquals("关注", focus.getText().toString());

        focus.performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已关注".equals(focus.getText().toString());
            }
        });
        // The follow is confirmed on the server: getFollowInfo for this user and uid "2" returns
        // "1" after the click.
        assertEquals("1", value(new AppServiceImpl().getFollowInfo(me.getUid(), "2")));
    }

    @Test
    public void listsThePostsInTheListThatPullsToRefresh() throws Exception {
        signUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class).putExtra("uid", "2");
        UserHomePageActivity activity = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();
        // The list is looked up inside swipeRefreshLayout, so the test fails if it is not within
        // the layout that pulls to refresh.
        RecyclerView posts = (RecyclerView) activity.findViewById(R.id.swipeRefreshLayout).findViewById(R.id.recyclerView);
        // the user's header, then the post
        awaitRows(posts, 2);
        // getData holds only posts, so data index 0 is the first post even though row 0 is the
        // header.
        assertEquals("401", ((CircleListAdapter) posts.getAdapter()).getData().get(0).getTopic_id());
    }

    @Test
    public void thePostsShowTheReadersLikeAndATapTakesItBack() throws Exception {
        // Xiaoming likes Lina's "Autumn leaves"
        UserEntity me = signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class).putExtra("uid", "2");
        UserHomePageActivity activity = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        awaitRows(list, 2);
        final TextView count = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_like_count);
        // Row 1 is the first post after the header. Its like count must be drawn in 0xffE8330F,
        // the colour asserted for a post the reader has liked.
        assertEquals(0xffE8330F, count.getCurrentTextColor());
        // The starting count is read from the screen, so the test does not depend on the seeded
        // number.
        final int before = Integer.parseInt(count.getText().toString());

        // Clicking ll_like on a liked post takes the like back. The count drops by one, and the
        // server then reports is_likes "0" for topic 401.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_like).performClick();
        await(() -> String.valueOf(before - 1).equals(count.getText().toString()));
        assertEquals("0", value(new CircleServiceImpl().getCircleInfo(me.getUid(), "8", "401")).getIs_likes());
    }
}
