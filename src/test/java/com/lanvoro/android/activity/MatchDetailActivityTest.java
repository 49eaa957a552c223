/*
 * Opens the match detail screen for a finished match (7501) and an upcoming one (7502), checks the
 * header, score and tabs, and follows the live button. With several streams the button leads to
 * the picker, whose rows are then played through LivePlayerTest.play. With a single stream it
 * starts the player directly. open() waits until the second team's name is filled, which marks the
 * match data as loaded.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.ContentMatchBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.vov.vitamio.widget.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MatchDetailActivityTest extends OldScreenTest {

    /**
     * Only the id is set on the ContentMatchBean; the screen fetches the rest, and a non-empty
     * second team name signals that the fetch has been applied.
     */
    private static MatchDetailActivity open(String id) throws Exception {
        ContentMatchBean match = new ContentMatchBean();
        match.setId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class).putExtra("match", match);
        final MatchDetailActivity activity = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
        await(() -> text(activity, R.id.match_team2_name).length() > 0);
        return activity;
    }

    /**
     * Returns a TextView's text as a String, which open's wait and the asserts compare.
     */
    private static String text(MatchDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aPlayedMatchShowsItsTeamsScoreAndTabsAndOffersItsStreams() throws Exception {
        MatchDetailActivity activity = open("7501");
        assertEquals("Spring cup", text(activity, R.id.match_name));
        assertEquals("Blue team", text(activity, R.id.match_team1_name));
        assertEquals("(West)", text(activity, R.id.team2_zone));
        assertEquals("已结束", text(activity, R.id.status_text));
        // The score is drawn as home and away around a full-width colon, padded with six spaces on
        // each side.
        assertEquals("2      ：      1", text(activity, R.id.match_score));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.content_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager's second page holds the game list; its fragment's view is a ListView whose
        // adapter items are preformatted strings, such as game number, winner, KDA and a number.
        ListView games = (ListView) ((AnchorPagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertEquals("1: Blue team win  KDA 12/3/20  60000", games.getAdapter().getItem(0));

        activity.findViewById(R.id.agenda_live).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogSelectAvtivity.class.getName(), pick.getComponent().getClassName());
        // Two streams for 7501 send the whole room list to the picker under "live".
        assertEquals(2, ((List<?>) pick.getSerializableExtra("live")).size());
    }

    @Test
    public void theAgendasStreamsPlay() throws Exception {
        MatchDetailActivity activity = open("7501");
        activity.findViewById(R.id.agenda_live).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The picker finishes after each click, so it is rebuilt from the same Intent on every
        // pass; row i's started Intent is played and must reach playback.
        for (int i = 0; i < 2; i++) {
            DialogSelectAvtivity picker = Robolectric.buildActivity(DialogSelectAvtivity.class, pick).setup().get();
            ((ListView) picker.findViewById(R.id.options)).performItemClick(null, i, i);
            VedioLiveActivity live = LivePlayerTest.play(shadowOf(picker).getNextStartedActivity());
            assertTrue(((VideoView) live.findViewById(R.id.vitamio_videoview)).isPlaying());
        }
    }

    @Test
    public void anUpcomingMatchHidesTheScorePlacesTeamsByTheAgendaAndPlaysItsOnlyStream() throws Exception {
        MatchDetailActivity activity = open("7502");
        assertEquals("未开始", text(activity, R.id.status_text));
        // An upcoming match hides the score view, and the left team is Red team here, whereas it
        // is Blue team for 7501.
        assertEquals(View.GONE, activity.findViewById(R.id.match_score).getVisibility());
        assertEquals("Red team", text(activity, R.id.match_team1_name));

        // With a single stream, the picker is skipped and the player is started directly with Tag
        // "live" and the match name as its title.
        activity.findViewById(R.id.agenda_live).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VedioLiveActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("live", play.getStringExtra("Tag"));
        assertEquals("Spring cup", play.getStringExtra("name"));
    }
}
