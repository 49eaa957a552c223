/*
 * Checks the circle service: listing groups and events, publishing a post, the login check,
 * paging, and the error for an unknown post. Post tests publish with createCircle and read the
 * result back with getCircleList for the same group id. The paging case first counts what the
 * group already holds, so it passes whatever the seed data contains up to 22 posts.
 */
package com.lanvoro.android.ui.remote;

import com.lanvoro.android.entity.CircleGroupEntity;
import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.entity.UserEntity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CircleServiceImplTest extends StandInTest {

    private final CircleServiceImpl circles = new CircleServiceImpl();

    @Test
    public void groupsAndEventsAreListed() throws Exception {
        List<CircleGroupEntity> groups = value(circles.getCircleGroups(1, 20));
        assertEquals("Photography", groups.get(0).getGroup_name());
        // the callers' order: type 0, page 1, five events
        List<EventEntity> events = value(circles.getEvents(0, 1, 5));
        assertEquals("Weekend city walk", events.get(0).getEvent_title());
    }

    @Test
    public void postIsPublishedThenListed() throws Exception {
        UserEntity user = login("13800000002");
        assertEquals("1", value(circles.createCircle(user.getUid(), user.getToken(), "0", "2", null, null, null, null, null,
                "Harbour at noon", "Harbour at noon", null)).getStatus());

        // The new post is first on page 1 of group 2. Its mod id, 8, and its topic id together
        // look up the group through getCircleInfo.
        CircleListEntity post = value(circles.getCircleList(user.getUid(), "2", "", 1, 20)).get(0);
        assertEquals("Harbour at noon", post.getTopic_content());
        assertEquals("8", post.getMod_id());
        assertEquals("Travel", value(circles.getCircleInfo(user.getUid(), "8", post.getTopic_id())).getGroup_name());
    }

    @Test
    public void postingNeedsLogin() throws Exception {
        // A bad token gives status "0" rather than an error.
        assertEquals("0", value(circles.createCircle("2", "bad-token", "0", "2", null, null, null, null, null, "x", "x", null)).getStatus());
    }

    @Test
    public void listIsPagedWithMoreThenNoMore() throws Exception {
        UserEntity user = register("pw");
        // Tops group 3 up to 22 posts, so page 1 of 20 is full and page 2 holds the other 2. For
        // example, with 5 seeded posts the loop adds 17.
        int seeded = value(circles.getCircleList(user.getUid(), "3", "", 1, 20)).size();
        for (int i = seeded; i < 22; i++) {
            value(circles.createCircle(user.getUid(), user.getToken(), "0", "3", null, null, null, null, null, "Note " + i, "Note " + i, null));
        }
        assertEquals(20, value(circles.getCircleList(user.getUid(), "3", "", 1, 20)).size());
        List<CircleListEntity> last = value(circles.getCircleList(user.getUid(), "3", "", 2, 20));
        assertTrue(last.size() < 20);
        // Newest posts come first, so the seeded post ends the last page.
        assertEquals("Humming a new tune", last.get(last.size() - 1).getTopic_content());
    }

    @Test
    public void unknownPostGivesTheInfoError() throws Exception {
        // Only the start of the message is compared, so text after it does not matter.
        assertTrue(error(circles.getCircleInfo("1", "8", "999999")).startsWith("获取信息失败"));
    }
}
