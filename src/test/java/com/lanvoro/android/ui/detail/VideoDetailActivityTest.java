/*
 * Tests for the video detail screen, opened with an "item" extra just as a list opens it. The
 * first test takes the first video of a backend list and reads its view count beforehand. It opens
 * the screen and checks the title and an initial like count of 0. It then likes the video and
 * re-reads the backend to confirm both the like and one more recorded view. Finally it taps play
 * and checks that the player activity was started. The second test builds a video from JSON with
 * an id the backend does not know, and checks that like and favorite leave their labels empty.
 */
package com.lanvoro.android.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.ui.detail.widget.activity.VideoDetailActivity;
import com.lanvoro.android.ui.play.VideoPlayActivity;
import com.lanvoro.android.ui.remote.StandInTest;
import com.lanvoro.android.ui.remote.VideoRepositoryImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A video's detail screen, opened with a video of a list as the lists open it. */
public class VideoDetailActivityTest extends StandInTest {

    /**
     * Polls for up to 10 seconds, idling the main looper, until the label shows the text; the
     * final assert reports a timeout as a mismatch.
     */
    private static void waitForText(TextView view, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!text.equals(view.getText().toString()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void showsTheDetailRecordsThePlayStoresALikeAndOpensThePlayer() throws Exception {
        signIn(register("secret1"));
        VideoEntity video = value(new VideoRepositoryImpl().getVideoList(3, 1, 10)).get(0);
        // The view count is read before the screen opens, because opening records a play: "41"
        // here must become "42" afterwards.
        String views = value(new VideoRepositoryImpl().getVideoDetail(null, video.getVideo_id())).getViewcount();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("item", video);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();

        assertEquals(video.getTitle(), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The like count only appears after the detail loads, so this wait also waits for the
        // load.
        waitForText((TextView) activity.findViewById(R.id.tv_like), "0");

        activity.findViewById(R.id.ll_like).performClick();
        waitForText((TextView) activity.findViewById(R.id.tv_like), "1");
        VideoDetailEntity stored = value(new VideoRepositoryImpl().getVideoDetail(null, video.getVideo_id()));
        // The like is checked in the backend, not only in the label.
        assertEquals("1", stored.getLikes().getNumbers());
        // the play was recorded
        assertEquals(String.valueOf(Integer.parseInt(views) + 1), stored.getViewcount());

        activity.findViewById(R.id.iv_play).performClick();
        // getNextStartedActivity returns the intent that the play tap started.
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without its detail (here a video the backend doesn't know) like and favorite do nothing. */
    @Test
    public void likeAndFavoriteWithoutTheDetailDoNothing() throws Exception {
        signIn(register("secret2"));
        // Only three fields are set; every other field of the entity keeps its default.
        VideoEntity video = new Gson().fromJson("{\"video_id\":\"999\",\"mod_id\":\"3\",\"title\":\"Gone\"}", VideoEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("item", video);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();

        activity.findViewById(R.id.ll_like).performClick();
        activity.findViewById(R.id.ll_favorite).performClick();
        // Runs pending work so that any label update would have happened before the empty-text
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_like)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_favorite)).getText().toString());
    }
}
