/*
 * Drives the feed presenter directly, with no screen attached. load builds a Feed that records
 * what the presenter reports, starts a load for one tab and polls until posts or an error arrive.
 * The test signs up a fresh user and checks that the feed starts empty. It then follows one
 * account through postAction and reloads tabs 0, 1 and 2 to see which of them carry the followed
 * posts. closeScreens runs after each test and closes whatever screens were opened.
 */
package com.lanvoro.android.ui.main.focus;

import static com.lanvoro.android.ui.homepage.FocusScreens.click;
import static com.lanvoro.android.ui.homepage.FocusScreens.closeAll;
import static com.lanvoro.android.ui.homepage.FocusScreens.open;
import static com.lanvoro.android.ui.homepage.FocusScreens.row;
import static com.lanvoro.android.ui.homepage.FocusScreens.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvoro.android.dynamic.presenter.MineDynamicPresenterImpl;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.focus.callback.PostStatusCallback;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.StandInTest;

import org.junit.After;
import org.junit.Test;

import java.util.List;

/** The focus feed holds the posts of the users one follows, all of them or only girls or stars. */
public class FocusFeedTest extends StandInTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * Callback that only remembers the last posts list and error message; load polls just these
     * two fields, so the loading hooks stay empty.
     */
    static class Feed implements PostStatusCallback {
        List<PostsEntity> posts;
        String error;

        public void showPosts(List<PostsEntity> posts, RefreshEnum state, boolean enableLoadMore) {
            this.posts = posts;
        }

        public void showError(String error, int code) {
            this.error = error;
        }

        public void showLoading() {
        }

        public void hideLoading() {
        }
    }

    /**
     * Returns null when the presenter reported an error instead of posts, because waitUntil stops
     * on either field.
     */
    private static List<PostsEntity> load(int tab) throws Exception {
        final Feed feed = new Feed();
        new MineDynamicPresenterImpl(feed).loadPosts(tab, RefreshEnum.STATE_NOMAL);
        waitUntil(() -> feed.posts != null || feed.error != null);
        return feed.posts;
    }

    @Test
    public void followingAGirlBringsHerPostsIntoTheFeed() throws Exception {
        UserEntity user = signIn(register("pw"));
        // A freshly registered account follows no one, so tab 0 must be empty before the follow.
        assertTrue(load(0).isEmpty());

        value(new AppServiceImpl().postAction(user.getUid(), user.getToken(), "1", 1));

        List<PostsEntity> all = load(0);
        assertEquals("404", all.get(0).getTopic_id());
        assertEquals("Xiaoming", all.get(0).getNick_name());
        assertEquals("0", all.get(0).getLikes().getStatus());
        // Tab 1 holds the same count as tab 0 and tab 2 holds none, so the followed account's
        // posts show under tab 1 but not under tab 2.
        assertEquals(all.size(), load(1).size());
        assertTrue(load(2).isEmpty());
    }
}
