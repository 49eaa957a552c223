/*
 * Exercises two presenters without screens: the video list presenter with its hot and all filters,
 * and the points presenter with its local balance check and the server's answer. Results are
 * delivered through the main looper, so idleFor keeps running that looper's queued tasks while
 * real time passes. load and the points test poll with idleFor for up to ten seconds. Grid and
 * Giver are views that only remember the last list or the last amount given.
 */
package com.lanvoro.android.ui.main.girl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.mvp.presenter.PointPresenterImpl;
import com.lanvoro.android.mvp.view.PointView;
import com.lanvoro.android.ui.main.girl.presenter.GirlVideoPresenterImpl2;
import com.lanvoro.android.ui.main.girl.view.GirlVideoView2;
import com.lanvoro.android.ui.remote.StandInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The rules the girl video screens rest on (the screens open the girl home page, built with the
 * home pages): the hot/all filter of the list, and giving points.
 */
public class GirlVideoPresentersTest extends StandInTest {

    static class Grid implements GirlVideoView2 {
        List<GirlVideoEntity> videos;

        public void showVideos(List<GirlVideoEntity> videos, RefreshEnum state, boolean isMore) {
            this.videos = videos;
        }

        public void showError(String error, int tag) {
        }

        public void showLoading() {
        }

        public void hideLoading() {
        }
    }

    static class Giver implements PointView {
        String given;

        public void onGivePointSuccess(String point) {
            given = point;
        }
    }

    /**
     * Runs the main looper's pending tasks every 5 milliseconds until the time is up, so callbacks
     * posted from background work reach the test thread; plain sleeping would leave them queued.
     */
    private static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Polls for at most 10000 milliseconds and returns null if no list arrived, for example after
     * an error, which Grid's showError ignores.
     */
    private static List<GirlVideoEntity> load(int type) throws InterruptedException {
        Grid grid = new Grid();
        new GirlVideoPresenterImpl2(grid).loadVideos(type, RefreshEnum.STATE_NOMAL);
        long end = System.currentTimeMillis() + 10000;
        while (grid.videos == null && System.currentTimeMillis() < end) {
            idleFor(5);
        }
        return grid.videos;
    }

    @Test
    public void hotListsTheMostViewedFirstAndAllTheNewestFirst() throws Exception {
        // Type 1 must start with video 301 and type 0 with video 303, the two orders the test name
        // describes.
        assertEquals("301", load(1).get(0).getV_id());
        assertEquals("303", load(0).get(0).getV_id());
    }

    @Test
    public void givingMoreThanTheUserHasIsRefusedAndEnoughMovesThePoints() throws Exception {
        // a new account has no points
        signIn(register("secret1"));
        Giver giver = new Giver();
        PointPresenterImpl presenter = new PointPresenterImpl(giver);
        // hasEnoughPoints compares with the balance App holds, so a new account fails for 10 until
        // App.setPoint raises that balance to 100.
        assertFalse(presenter.hasEnoughPoints("10"));

        // the server refuses too, whatever the app believes the balance is
        App.setPoint("100");
        assertTrue(presenter.hasEnoughPoints("10"));
        // The local check now passes and the request is sent, yet after 1.5 seconds the view got
        // no success and the latest toast carries the refusal.
        presenter.givePoint("301", "10");
        idleFor(1500);
        assertEquals(null, giver.given);
        assertEquals("not enough points", ShadowToast.getTextOfLatestToast());

        UserEntity rich = signIn(login("13800000001"));
        // The balance at sign-in is the reference: giving 1 point must report "1" and leave App
        // one lower, for example 250 becoming 249.
        long before = Long.parseLong(rich.getPoint());
        presenter.givePoint("301", "1");
        long end = System.currentTimeMillis() + 10000;
        while (giver.given == null && System.currentTimeMillis() < end) {
            idleFor(5);
        }
        assertEquals("1", giver.given);
        assertEquals(String.valueOf(before - 1), App.getPoints());
    }
}
