/*
 * Checks the like and favorite presenter against the backend through a fake view. Screen gives the
 * presenter its status objects through the getters and counts every setter call. The setters store
 * nothing, so the counts the test reads must have been written into those same objects. After each
 * action the test waits until the setter count reaches the number of actions so far, then checks
 * the count the server returned. A like on an item the server refuses must show the server's
 * message and never call a setter.
 */
package com.lanvoro.android.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvoro.android.entity.UserStatusEntity;
import com.lanvoro.android.mvp.presenter.ActionPresenterImpl;
import com.lanvoro.android.mvp.view.PostStatusView;
import com.lanvoro.android.ui.remote.StandInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The one like/favorite presenter every screen with likes goes through. */
public class ActionPresenterImplTest extends StandInTest {

    static class Screen implements PostStatusView {
        UserStatusEntity like = new UserStatusEntity("0", "1");
        UserStatusEntity favorite = new UserStatusEntity("0", "1");
        int saved;

        public UserStatusEntity getLikeStatus() {
            return like;
        }

        public UserStatusEntity getFavoriteStatus() {
            return favorite;
        }

        public void setLikeStatus(UserStatusEntity status) {
            // Both setters only count calls and ignore their argument, so any change in numbers
            // comes from the objects the getters handed out.
            saved++;
        }

        public void setFavoriteStatus(UserStatusEntity status) {
            saved++;
        }
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so results posted from network
     * threads run. On timeout it returns quietly and the next assertion fails.
     */
    private static void waitFor(Screen screen, int saved) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (screen.saved < saved && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void likeAndFavoriteTakeTheServersCounts() throws Exception {
        signIn(register("secret1"));
        Screen screen = new Screen();
        ActionPresenterImpl presenter = new ActionPresenterImpl(screen);

        // Each step waits for one more setter call than the last, giving a target of 1, then 2,
        // then 3 calls.
        presenter.like("10", "103", "1");
        waitFor(screen, 1);
        assertEquals("1", screen.like.getNumbers());

        presenter.addFavorite("10", "103");
        waitFor(screen, 2);
        assertEquals("1", screen.favorite.getNumbers());

        // Cancelling takes the favorite count back from 1 to 0.
        presenter.cancelFavorite("10", "103");
        waitFor(screen, 3);
        assertEquals("0", screen.favorite.getNumbers());
    }

    @Test
    public void aRefusedLikeLeavesTheScreenAsItWas() throws Exception {
        signIn(register("secret2"));
        Screen screen = new Screen();
        new ActionPresenterImpl(screen).like("10", "999999", "1");
        long end = System.currentTimeMillis() + 10000;
        // Uses the same polling as waitFor but on the latest toast, because a refused like calls
        // no setter to count.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("no such item", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.saved);
    }
}
