/*
 * Tests the home-page and role-list presenters directly, with no screen, against the backend as a
 * newly registered user. Two plain view classes store whatever each callback delivers; the tests
 * start loads, then poll until the needed fields are filled, since replies arrive on the main
 * looper. One test follows the user with uid "4", reloads to see the new state and fan count, then
 * checks the role list ticks him; the other checks the videos, cards and posts loaded for user
 * "1".
 */
package com.lanvoro.android.ui.homepage;

import static com.lanvoro.android.ui.homepage.FocusScreens.click;
import static com.lanvoro.android.ui.homepage.FocusScreens.closeAll;
import static com.lanvoro.android.ui.homepage.FocusScreens.open;
import static com.lanvoro.android.ui.homepage.FocusScreens.row;
import static com.lanvoro.android.ui.homepage.FocusScreens.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.MineCardEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.RoleUserEntity;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.homepage.presenter.GirlHomeLoaderImpl;
import com.lanvoro.android.ui.homepage.presenter.RoleUserPresenterImpl;
import com.lanvoro.android.ui.homepage.view.LikeFavoriteCallback;
import com.lanvoro.android.ui.homepage.view.RoleUserView;
import com.lanvoro.android.ui.remote.StandInTest;

import org.junit.After;
import org.junit.Test;

import java.util.List;

/** The loads behind the home pages and the role lists, as the signed-in user sees them. */
public class HomePresentersTest extends StandInTest {

    /**
     * Destroys any screens opened with open() after each test.
     */
    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * Stores each result the loader sends; every field stays null until its callback is called,
     * which is what the waits test for.
     */
    static class Home implements LikeFavoriteCallback {
        UserInfoEntity info;
        String focus;
        List<VideoDetailEntity> videos;
        List<PostsEntity> posts;
        List<GirlVideoEntity> girlVideos;
        List<MineCardEntity> cards;

        public void showUserInfo(UserInfoEntity userInfoEntity) {
            info = userInfoEntity;
        }

        public void onFocusChanged(String focusState) {
            focus = focusState;
        }

        public void showVideoDetails(List<VideoDetailEntity> videos) {
            this.videos = videos;
        }

        /**
         * Only the list is kept; the refresh kind and the more-pages flag are not checked here.
         */
        public void showPosts(List<PostsEntity> posts, RefreshEnum type, boolean hasNext) {
            this.posts = posts;
        }

        public void showGirlVideos(List<GirlVideoEntity> videos) {
            girlVideos = videos;
        }

        public void showCards(List<MineCardEntity> cards) {
            this.cards = cards;
        }
    }

    /**
     * Records the loaded role users; the loading hooks do nothing because no spinner is checked.
     */
    static class Roles implements RoleUserView {
        List<RoleUserEntity> users;

        public void onDataLoaded(List<RoleUserEntity> data, RefreshEnum state, boolean isHasMore) {
            users = data;
        }

        public void showLoading() {
        }

        public void hideLoading() {
        }
    }

    @Test
    public void followingAStarCountsAsAFanAndTicksHimInTheList() throws Exception {
        signIn(register("pw"));
        final Home home = new Home();
        GirlHomeLoaderImpl loader = new GirlHomeLoaderImpl(home);
        // The home data and the posts are requested separately and may come back in either order,
        // so the wait checks all three fields.
        loader.loadHomeData(2, "4");
        loader.loadPosts(2, "4", RefreshEnum.STATE_NOMAL);
        waitUntil(() -> home.info != null && home.videos != null && home.posts != null);
        // State "0" means the new user does not yet follow this user.
        assertEquals("0", home.info.getState());
        assertEquals("Live at the harbour", home.videos.get(0).getTitle());
        // The fan count is remembered as a number to compare after following.
        int fans = Integer.parseInt(home.info.getFans_num());

        // The current state "0" is passed in, so changeFocus follows and reports the new state
        // "1".
        loader.changeFocus(home.info.getState(), "4");
        waitUntil(() -> home.focus != null);
        assertEquals("1", home.focus);
        // Clearing info lets the wait below tell the reloaded profile from the old one.
        home.info = null;
        loader.loadHomeData(2, "4");
        waitUntil(() -> home.info != null);
        assertEquals("1", home.info.getState());
        // Worked example: a fan count of "7" before following must read "8" after the reload.
        assertEquals(fans + 1, Integer.parseInt(home.info.getFans_num()));

        final Roles roles = new Roles();
        // Loads the first page of the role-2 list for the same signed-in user.
        new RoleUserPresenterImpl(roles).loadData(2, RefreshEnum.STATE_NOMAL);
        waitUntil(() -> roles.users != null);
        assertEquals("Momo", roles.users.get(0).getNick_name());
        // The first listed user, the one just followed, must carry an attention value of 1.
        assertEquals(1, roles.users.get(0).getAttention());
    }

    @Test
    public void aGirlsPageHasHerVideosCardsAndPosts() throws Exception {
        signIn(register("pw"));
        final Home home = new Home();
        GirlHomeLoaderImpl loader = new GirlHomeLoaderImpl(home);
        // For role 1 the loader fills the girl-specific callbacks, videos and cards, rather than
        // showVideoDetails.
        loader.loadHomeData(1, "1");
        loader.loadPosts(1, "1", RefreshEnum.STATE_NOMAL);
        waitUntil(() -> home.info != null && home.girlVideos != null && home.cards != null && home.posts != null);
        assertEquals("Hangzhou", home.info.getBirth_place());
        assertEquals("303", home.girlVideos.get(0).getV_id());
        // Two cards are seeded for this user, and the first is still unopened for a new account.
        assertEquals(2, home.cards.size());
        assertEquals("0", home.cards.get(0).getIs_open());
        assertTrue(home.posts.size() >= 2);
        // Posts may include ones made by other tests, so only a lower bound is checked, with the
        // last post belonging to user "1".
        assertEquals("1", home.posts.get(home.posts.size() - 1).getUid());
    }
}
