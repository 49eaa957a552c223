/*
 * Tests a star's home page for uid "4". The star first logs in and posts a circle through the
 * backend; then a new user signs in, opens the page, checks the profile text, the first video and
 * that post, likes it from its row, and confirms the like both on screen and on the backend. The
 * more-videos button must start the video list for this user.
 */
package com.lanvoro.android.ui.homepage;

import static com.lanvoro.android.ui.homepage.FocusScreens.click;
import static com.lanvoro.android.ui.homepage.FocusScreens.closeAll;
import static com.lanvoro.android.ui.homepage.FocusScreens.open;
import static com.lanvoro.android.ui.homepage.FocusScreens.row;
import static com.lanvoro.android.ui.homepage.FocusScreens.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.homepage.widget.activity.StarHomePageActivity;
import com.lanvoro.android.ui.main.video.VideoListActivity;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.remote.StandInTest;

import org.junit.Test;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** A star's page: profile, videos and posts, which can be liked. */
public class StarHomePageActivityTest extends StandInTest {

    /**
     * Destroys the page after the test so it leaves the event bus.
     */
    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void showsTheStarAndLikesHisPost() throws Exception {
        UserEntity star = login("13800000004");
        // The post is made as the star with its own token, so it appears among his posts on the
        // page.
        value(new CircleServiceImpl().createCircle(star.getUid(), star.getToken(), "0", "3", null, null, null, null, null,
                "Rehearsal", "Rehearsal day", null));
        signIn(register("pw"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarHomePageActivity.class)
                .putExtra("uid", "4").putExtra("nick_name", "Momo");
        StarHomePageActivity home = open(StarHomePageActivity.class, intent);
        final RecyclerView posts = (RecyclerView) home.findViewById(R.id.recyclerView);
        final RecyclerView videos = (RecyclerView) home.findViewById(R.id.rv_video);
        // Waits for the posts list to hold more than one item so row 1 exists, for the video
        // adapter to be set and for the fan count to be filled.
        waitUntil(() -> posts.getAdapter().getItemCount() > 1 && videos.getAdapter() != null
                && ((TextView) home.findViewById(R.id.tv_fans)).getText().length() > 0);

        assertEquals("个人描述：Singer and actress.", ((TextView) home.findViewById(R.id.tv_describe)).getText().toString());
        assertEquals("Live at the harbour", ((TextView) row(videos, 0).findViewById(R.id.tv_title)).getText().toString());
        // The post is read from position 1 of the posts list.
        View post = row(posts, 1);
        assertEquals("Rehearsal day", ((TextView) post.findViewById(R.id.tv_posts_content)).getText().toString());

        click(post.findViewById(R.id.ll_like));
        // row() is called again inside the wait because rebinding after the like can give the
        // position a new view.
        waitUntil(() -> "1".equals(((TextView) row(posts, 1).findViewById(R.id.tv_like)).getText().toString()));
        // Fetches the first page, up to 20, of user "4"'s circles and checks the first one carries
        // the like on the backend.
        CircleListEntity stored = value(new SocialRepositoryImpl().getUserCircles("4", null, 1, 20)).get(0);
        assertEquals("1", stored.getLikes_count());

        click(home.findViewById(R.id.tv_video_more));
        // Only the intent is checked; the video list is not launched.
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("4", more.getStringExtra("user_id"));
    }
}
