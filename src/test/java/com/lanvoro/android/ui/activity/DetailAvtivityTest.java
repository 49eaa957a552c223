/*
 * Robolectric tests of the post detail screen, run against a backend, for three posts: text post
 * 8/401 with its comments and likes, video post 9/402 with its cover and play prompt, and voice
 * post 12/403. Each test starts the activity with mod_id, tag_id and uid extras. Loading is
 * asynchronous, so each test waits on a condition over the views before it asserts. open and
 * openVideoPost build and wait for the two posts that several tests share. Counts expected on
 * screen are first read from CircleServiceImpl, so expectations follow the server's current data
 * rather than fixed numbers.
 */
package com.lanvoro.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.CommentEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.LikeEvent;
import com.lanvoro.android.ui.adapter.CommentAdapter;
import com.lanvoro.android.ui.dialog.CommentDialogActivity;
import com.lanvoro.android.ui.dialog.PlayContinueDialogFragment;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ScreenUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailAvtivityTest extends ScreenTest {

    /**
     * Starts the detail screen for post 8/401 and returns it only once at least two comments are
     * listed and the like label equals likes exactly, so callers can read both without waiting
     * again. It then checks that the post's text is shown.
     */
    private static DetailAvtivity open(final String likes) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailAvtivity.class)
                .putExtra("mod_id", "8").putExtra("tag_id", "401").putExtra("uid", "2");
        DetailAvtivity activity = Robolectric.buildActivity(DetailAvtivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_comment);
        final TextView content = (TextView) activity.findViewById(R.id.tv_circle_content);
        final TextView likeCount = (TextView) activity.findViewById(R.id.tv_like_count);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((CommentAdapter) list.getAdapter()).getData().size() >= 2 && likes.equals(likeCount.getText().toString());
            }
        });
        assertEquals("Autumn leaves by the old bridge", content.getText().toString());
        return activity;
    }

    @Test
    public void showsThePostAndItsCommentsAndTakesAComment() throws Exception {
        UserEntity user = signUp();
        // The expected like count comes from the service for the same user and post, so the test
        // holds for whatever count the server already has.
        String likes = value(new CircleServiceImpl().getCircleInfo(user.getUid(), "8", "401")).getLikes_count();
        DetailAvtivity activity = open(likes);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_comment);
        final TextView commentCount = (TextView) activity.findViewById(R.id.tv_comment_count);
        final int comments = ((CommentAdapter) list.getAdapter()).getData().size();
        // The comment count label must equal the number of rows the adapter holds once loading is
        // done.
        assertEquals(String.valueOf(comments), commentCount.getText().toString());

        tap(activity.findViewById(R.id.tv_comment));
        // Tapping the comment field starts CommentDialogActivity for a result, and the test
        // answers it with a content extra as if the user had typed and sent it.
        ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CommentDialogActivity.class.getName(), dialog.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent().putExtra("content", "The bridge looks older in autumn"));
        // Success shows first in the count label moving from comments to comments + 1; with 3
        // comments loaded the test waits for "4".
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(comments + 1).equals(commentCount.getText().toString());
            }
        });
        // The new comment may land in any row, so the loop ORs over all rows and passes if one row
        // has both the sent text and the signed-up user's uid.
        boolean listed = false;
        for (CommentEntity comment : ((CommentAdapter) list.getAdapter()).getData()) {
            listed |= "The bridge looks older in autumn".equals(comment.getContent()) && user.getUid().equals(comment.getUid());
        }
        assertEquals(true, listed);
    }

    @Test
    public void likesThePost() throws Exception {
        UserEntity user = signUp();
        // Parsed to int so that the next value can be computed: a before of 5 means the screen,
        // and then the server, must both show "6".
        final int before = Integer.parseInt(value(new CircleServiceImpl().getCircleInfo(user.getUid(), "8", "401")).getLikes_count());
        DetailAvtivity activity = open(String.valueOf(before));
        final TextView likeCount = (TextView) activity.findViewById(R.id.tv_like_count);
        activity.findViewById(R.id.ll_like).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(before + 1).equals(likeCount.getText().toString());
            }
        });
        // Checked again at the service, so the like must be stored and not only drawn on screen.
        assertEquals(String.valueOf(before + 1), value(new CircleServiceImpl().getCircleInfo(user.getUid(), "8", "401")).getLikes_count());
    }

    @Test
    public void aLikeOfAnotherPostLeavesThisPostsLikes() throws Exception {
        DetailAvtivity activity = openVideoPost();
        TextView likeCount = (TextView) activity.findViewById(R.id.tv_like_count);
        String likes = likeCount.getText().toString();
        // The event names post 8/401 while this screen shows 9/402, and the label read just before
        // must be unchanged right after posting, with no wait in between.
        EventBus.getInstance().post(new LikeEvent("8", "401", "1", "99"));
        assertEquals(likes, likeCount.getText().toString());
    }

    /**
     * Signs up a user, then opens video post 9/402 and returns once its text "Ferry ride at dusk"
     * is shown.
     */
    private static DetailAvtivity openVideoPost() throws Exception {
        signUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailAvtivity.class)
                .putExtra("mod_id", "9").putExtra("tag_id", "402").putExtra("uid", "1");
        DetailAvtivity activity = Robolectric.buildActivity(DetailAvtivity.class, intent).setup().get();
        final TextView content = (TextView) activity.findViewById(R.id.tv_circle_content);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Ferry ride at dusk".equals(content.getText().toString());
            }
        });
        return activity;
    }

    @Test
    public void aVideoPostShowsItsCoverAtTheListRowsSizeWithAPlayIcon() throws Exception {
        DetailAvtivity activity = openVideoPost();
        // Running the pending main-thread work lets layout size the cover before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View cover = activity.findViewById(R.id.iv_video_cover);
        // the list rows' cover: the screen less 20dp wide, 5/8 of that high
        int width = ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 20);
        // On a 1080 px screen at density 3, 20dp is 60 px, so the cover must be 1020 px wide and
        // 1020 * 5 / 8 = 637 px high, with integer division dropping the half.
        assertEquals(width, cover.getWidth());
        assertEquals(width * 5 / 8, cover.getHeight());
        ImageView play = (ImageView) activity.findViewById(R.id.iv_start);
        assertTrue(play.isShown() && play.getDrawable() != null);
        // The play icon must lie over the cover, right of its left edge and above its bottom edge.
        assertTrue(play.getLeft() > cover.getLeft() && play.getBottom() < cover.getBottom());
    }

    @Test
    public void aVideoPostAsksBeforePlayingOffWifi() throws Exception {
        DetailAvtivity activity = openVideoPost();
        // a tap on the cover's middle, where its play icon sits
        tap(activity.findViewById(R.id.iv_video_cover));
        // Idling lets the dialog fragment's transaction commit before the fragment list is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        PlayContinueDialogFragment asked = null;
        // The last matching fragment is kept. If none matches, asked stays null and the next line
        // fails the test with a NullPointerException.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlayContinueDialogFragment) {
                asked = (PlayContinueDialogFragment) fragment;
            }
        }
        Button play = (Button) asked.getDialog().findViewById(R.id.btnPlay);
        assertEquals("继续播放", play.getText().toString());
        assertEquals("取消", ((Button) asked.getDialog().findViewById(R.id.btnCancel)).getText().toString());
        tap(play);
        // Accepting the prompt must start WeiVideoPlayActivity.
        assertEquals(WeiVideoPlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVoicePostPlaysFromItsBar() throws Exception {
        UserEntity user = signUp();
        // The voice URL is read from the service so that the media info registered next is keyed
        // to the same data source the screen will play.
        String voice = value(new CircleServiceImpl().getCircleInfo(user.getUid(), "12", "403")).getVoice_url();
        // MediaInfo(12000, 0) gives a 12000 ms duration and no preparation delay, which the bar's
        // length label is expected to show as 12".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(12000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailAvtivity.class)
                .putExtra("mod_id", "12").putExtra("tag_id", "403").putExtra("uid", "3");
        final DetailAvtivity activity = Robolectric.buildActivity(DetailAvtivity.class, intent).setup().get();
        final TextView length = (TextView) activity.findViewById(R.id.tv_circle_time);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "12\"".equals(length.getText().toString());
            }
        });
        // A tap on the length label is the tap on the voice bar that starts playback.
        tap(length);
        // playing animates the bar's voice icon
        assertTrue(((ImageView) activity.findViewById(R.id.iv_circle_voice)).getDrawable() instanceof AnimationDrawable);
    }
}
