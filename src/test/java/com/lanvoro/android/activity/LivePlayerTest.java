/*
 * Starts the old Vitamio live player from live rooms, from a recorded match video and from the
 * stream picker, and checks whether it plays or closes. room() and liveIntent() build the Intent
 * extras the player reads. play() builds the activity and waits until its VideoView plays or the
 * activity finishes. MatchDetailActivityTest reuses play() for the streams it opens.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.MatchLiveBean;
import com.lanvoro.android.bean.MatchVedioBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import io.vov.vitamio.widget.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old live player and its stream picker against the stand-in's match streams. */
public class LivePlayerTest extends OldScreenTest {

    /**
     * Builds a live-room bean holding only the platform code and room id, the two values these
     * tests vary.
     */
    private static MatchLiveBean room(String platform, String roomId) {
        MatchLiveBean live = new MatchLiveBean();
        live.setPlatform(platform);
        live.setRoom_id(roomId);
        return live;
    }

    /**
     * The tests pair Tag "live" with a MatchLiveBean and Tag "collection" with a MatchVedioBean,
     * and pass "Final" as the title under "name".
     */
    private static Intent liveIntent(String tag, java.io.Serializable live) {
        return new Intent(RuntimeEnvironment.getApplication(), VedioLiveActivity.class)
                .putExtra("Tag", tag).putExtra("live", live).putExtra("name", "Final");
    }

    /**
     * Package-private so MatchDetailActivityTest can reuse it. It waits for either playback or
     * finishing, so a caller can afterwards assert which of the two happened.
     */
    static VedioLiveActivity play(Intent intent) throws Exception {
        final VedioLiveActivity activity = Robolectric.buildActivity(VedioLiveActivity.class, intent).setup().get();
        final VideoView video = (VideoView) activity.findViewById(R.id.vitamio_videoview);
        await(() -> video.isPlaying() || activity.isFinishing());
        return activity;
    }

    @Test
    public void liveRoomPlaysItsStream() throws Exception {
        // Platform 2600 with room 5501 is expected to resolve to a stream that the VideoView
        // starts playing.
        VedioLiveActivity activity = play(liveIntent("live", room("2600", "5501")));
        assertTrue(((VideoView) activity.findViewById(R.id.vitamio_videoview)).isPlaying());
    }

    @Test
    public void pickedLongzhuRoomPlaysFromItsAddressList() throws Exception {
        ArrayList<MatchLiveBean> rooms = new ArrayList<>();
        rooms.add(room("2600", "5501"));
        rooms.add(room("2601", "5502"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogSelectAvtivity.class)
                .putExtra("TAG", "match").putExtra("live", rooms).putExtra("name", "Final");
        DialogSelectAvtivity picker = Robolectric.buildActivity(DialogSelectAvtivity.class, intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.options);
        // Row 1 is the second room, platform 2601, which the picker labels 龙珠TV.
        assertEquals("龙珠TV", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

        // Clicking row 1 finishes the picker and starts the player with that row's bean, which
        // carries room 5502; the started Intent is then played like any other.
        list.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals("5502", ((MatchLiveBean) started.getSerializableExtra("live")).getRoom_id());
        VedioLiveActivity activity = play(started);
        assertTrue(((VideoView) activity.findViewById(R.id.vitamio_videoview)).isPlaying());
    }

    @Test
    public void recordedMatchVideoPlaysItsFile() throws Exception {
        MatchVedioBean video = new MatchVedioBean();
        video.setPlatform("2603");
        video.setVid("v5503");
        // The "collection" tag sends a recorded video's platform and vid to the same player
        // instead of a live room.
        VedioLiveActivity activity = play(liveIntent("collection", video));
        assertTrue(((VideoView) activity.findViewById(R.id.vitamio_videoview)).isPlaying());
    }

    @Test
    public void unknownRoomClosesThePlayer() throws Exception {
        // Room 0000 is not expected to yield a stream, so the player finishes instead of playing.
        VedioLiveActivity activity = play(liveIntent("live", room("2600", "0000")));
        assertTrue(activity.isFinishing());
    }
}
