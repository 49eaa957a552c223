/*
 * Checks the video player screen with a hand-built content item: id 9904, type 1701 and an empty
 * detail object. The first test waits until the screen resolves its play URL, sends a danmaku
 * comment, and confirms the server stores it under the same id and type. The second test feeds
 * onInfo buffering-start and buffering-end events directly. It checks that the end of buffering
 * resumes playback only when the user had not paused.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.widget.EditText;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.ContentVedioBean;
import com.lanvoro.android.bean.TontentBean;

import org.junit.Test;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VedioPlayActivityTest extends OldScreenTest {

    @Test
    public void sentDanmakuIsStoredWithTheVideo() throws Exception {
        signUp("Watcher");
        TontentBean<ContentVedioBean> item = new TontentBean<>();
        item.setExt_id("9904");
        item.setExt_type("1701");
        item.setExt_detail(new ContentVedioBean());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VedioPlayActivity.class).putExtra("item", item);
        final VedioPlayActivity activity = Robolectric.buildActivity(VedioPlayActivity.class, intent).setup().get();
        // The play URL is filled asynchronously, so the test waits until it ends with the expected
        // upload path before touching the screen.
        await(() -> activity.playUrl != null && activity.playUrl.endsWith("/upload/clip2.mp4"));
        // the layout's controller belongs to ui.play.VideoPlayActivity
        assertFalse(activity.findViewById(R.id.mediaview).isShown());

        // The comment button is pressed once with no text and again after typing. The input being
        // cleared is what shows the send has finished.
        activity.findViewById(R.id.commentBtn).performClick();
        ((EditText) activity.findViewById(R.id.commentInput)).setText("Nice move");
        activity.findViewById(R.id.commentBtn).performClick();
        final EditText input = (EditText) activity.findViewById(R.id.commentInput);
        await(() -> input.getText().length() == 0);
        // Fetches the item back from the server by the same id and type and looks for the sent
        // content in the raw JSON text.
        assertTrue(http("GET", "app/ext", "id=9904&type=1701&danmu=100").contains("\"content\":\"Nice move\""));
    }

    @Test
    public void aVideoTheUserPausedStaysPausedWhenBufferingEnds() throws Exception {
        TontentBean<ContentVedioBean> item = new TontentBean<>();
        item.setExt_id("9904");
        item.setExt_type("1701");
        item.setExt_detail(new ContentVedioBean());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VedioPlayActivity.class).putExtra("item", item);
        VedioPlayActivity activity = Robolectric.buildActivity(VedioPlayActivity.class, intent).setup().get();
        final VideoView video = (VideoView) activity.findViewById(R.id.vedio_videoview);
        await(video::isPlaying);
        // The player argument is passed as null and only the event codes are supplied; while
        // playing, a start and end pair must leave it playing.
        activity.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        activity.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        assertTrue(video.isPlaying());

        // This outside pause is the only change from the pair above, yet after the same two events
        // playback must now stay stopped.
        video.pause();
        activity.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        activity.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        assertFalse(video.isPlaying());
    }
}
