/*
 * Opens the full-screen player with a video passed as the item extra, as the detail screen does,
 * and checks playback, the title in the media controller and the back button. The first two tests
 * use the first video of list 2 from the repository. The third test builds a video from JSON with
 * an empty sourceurl, so the activity has to work out a play address from videourl asynchronously.
 * That is why it pumps the main looper until the view reports playing.
 */
package com.lanvoro.android.ui.play;

import static com.lanvoro.android.ui.homepage.FocusScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.ui.remote.StandInTest;
import com.lanvoro.android.ui.remote.VideoRepositoryImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import io.vov.vitamio.widget.VideoView;

/** The full-screen player, started with a video the way the video detail screen starts it. */
public class VideoPlayActivityTest extends StandInTest {

    private static VideoPlayActivity open(VideoEntity video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("item", video);
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    private static VideoView videoView(VideoPlayActivity activity) {
        return (VideoView) activity.findViewById(R.id.surface_view);
    }

    @Test
    public void playsTheVideosAddress() throws Exception {
        VideoEntity video = value(new VideoRepositoryImpl().getVideoList(2, 1, 10)).get(0);
        VideoPlayActivity activity = open(video);

        assertTrue(videoView(activity).isPlaying());
        assertEquals(video.getTitle(), ((TextView) activity.findViewById(R.id.mediacontroller_file_name)).getText().toString());
    }

    @Test
    public void theBackButtonClosesThePlayer() throws Exception {
        VideoPlayActivity activity = open(value(new VideoRepositoryImpl().getVideoList(2, 1, 10)).get(0));
        // isFinishing turns true as soon as finish is called, without driving the rest of the
        // lifecycle.
        tap(activity.findViewById(R.id.mediacontroller_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyPlayAddressIsResolvedFromThePageAddress() throws Exception {
        // The page address is built from the app's base url resource, so it points at the same
        // server the other calls use.
        String page = RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "upload/clip.mp4";
        VideoEntity video = new Gson().fromJson("{\"video_id\":\"201\",\"title\":\"t\",\"sourceurl\":\"\",\"videourl\":\"" + page + "\"}",
                VideoEntity.class);
        VideoPlayActivity activity = open(video);

        long end = System.currentTimeMillis() + 10000;
        while (!videoView(activity).isPlaying() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(videoView(activity).isPlaying());
        // sourceUrl is private and read by reflection. It must equal the page address, so the
        // resolved play address is that same url.
        assertEquals(page, ReflectionHelpers.getField(activity, "sourceUrl"));
    }
}
