/*
 * Drives MainActivity through Robolectric and checks what each action leaves visible. It checks
 * which fragment sits in fragment_content, the header title and the tab colours, whether the
 * right-hand filter button shows, and which activity the avatar starts. Tests set the sign-in
 * state through StandInTest or signOut before building the screen, because that state is held
 * globally by UserManager and App. They then use the FocusScreens helpers to open screens, tap
 * views and wait for replies that arrive asynchronously. JUnit runs closeAll after every test.
 */
package com.lanvoro.android.ui.main;

import static com.lanvoro.android.ui.homepage.FocusScreens.click;
import static com.lanvoro.android.ui.homepage.FocusScreens.closeAll;
import static com.lanvoro.android.ui.homepage.FocusScreens.open;
import static com.lanvoro.android.ui.homepage.FocusScreens.row;
import static com.lanvoro.android.ui.homepage.FocusScreens.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.login.login.LoginMainActivity;
import com.lanvoro.android.ui.main.bbs.widget.fragment.BbsFragment;
import com.lanvoro.android.ui.main.focus.FocusFragment;
import com.lanvoro.android.ui.main.girl.widget.fragment.GirlVideoFragment;
import com.lanvoro.android.ui.main.home.HomeFragment;
import com.lanvoro.android.ui.main.video.VideoFragment;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.remote.StandInTest;
import com.lanvoro.android.ui.user.widget.activity.MineActivity;
import com.lanvoro.android.util.UserManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The five-tab main screen: tabs and header, the avatar's login gate, the task dot and the filters. */
public class MainActivityTest extends StandInTest {

    /**
     * JUnit calls this after each test, whether the test passed or failed.
     */
    @After
    public void closeScreens() {
        closeAll();
    }

    private static void signOut() {
        // The stored user is cleared before App.loadUserInfo runs, so the reload comes after the
        // clear.
        UserManager.clearUser();
        App.loadUserInfo();
    }

    /** The fragment of the tab shown now. */
    private static Fragment shown(MainActivity main) {
        // Starts as null, and stays null when no tab fragment is visible; assertTab would then
        // fail on getClass with a NullPointerException.
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // A fragment counts only if it sits in fragment_content and is not hidden. The
            // assertEquals(null, shown) fails the test as soon as a second visible tab fragment
            // turns up, so this helper also checks that at most one tab is visible.
            if (fragment.getId() == R.id.fragment_content && !fragment.isHidden()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Checks one tab state in a single call: the class of the visible fragment, the header title
     * against the label string, and the tab text in the checked colour. It also checks that
     * llRight is VISIBLE only when filter is true and GONE otherwise, not INVISIBLE.
     */
    private static void assertTab(MainActivity main, int tab, int label, Class<?> fragment, boolean filter) {
        assertEquals(fragment, shown(main).getClass());
        assertEquals(main.getString(label), title(main));
        assertEquals(main.getResources().getColor(R.color.color_tab_checked), ((TextView) main.findViewById(tab)).getCurrentTextColor());
        assertEquals(filter ? View.VISIBLE : View.GONE, main.findViewById(R.id.llRight).getVisibility());
    }

    @Test
    public void theTabsSwitchTheFragmentAndTheHeader() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // Freshly opened, the screen starts on the home tab without the filter button.
        assertTab(main, R.id.tv_main_home, R.string.main_home, HomeFragment.class, false);

        // Focus and girl are the two tabs that carry the filter button; bbs and video hide it
        // again, as the true and false arguments show.
        click(main.findViewById(R.id.ll_main_focus));
        assertTab(main, R.id.tv_main_focus, R.string.main_focus, FocusFragment.class, true);
        click(main.findViewById(R.id.ll_main_girl));
        assertTab(main, R.id.tv_main_girl, R.string.main_girl, GirlVideoFragment.class, true);
        click(main.findViewById(R.id.ll_main_bbs));
        assertTab(main, R.id.tv_main_bbs, R.string.main_bbs, BbsFragment.class, false);
        click(main.findViewById(R.id.ll_main_video));
        assertTab(main, R.id.tv_main_video, R.string.main_video, VideoFragment.class, false);
        // Only the current tab is coloured as checked: after moving to video, the home tab text is
        // back in the unchecked colour.
        assertEquals(main.getResources().getColor(R.color.color_tab_unchecked),
                ((TextView) main.findViewById(R.id.tv_main_home)).getCurrentTextColor());

        // back on the first tab, the same home fragment is shown again
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        click(main.findViewById(R.id.ll_main_home));
        // Fragment equality is identity, so this passes only when switching back reuses the first
        // fragment added, not a new HomeFragment; get(0) assumes home was the first fragment the
        // manager received.
        assertEquals(home, shown(main));
    }

    @Test
    public void theAvatarOpensTheUserCentreOnlyForASignedInUser() throws Exception {
        // Signs out before the activity is built, so the first avatar tap comes from a visitor.
        signOut();
        MainActivity main = open(MainActivity.class, null);

        click(main.findViewById(R.id.llLeft));
        // getNextStartedActivity removes the intent it returns, so the check after the second tap
        // sees only that tap's intent.
        assertEquals(LoginMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The screen is already open when the user signs in, so the gate must read the user at tap
        // time, not at creation.
        signIn(register("main1"));
        click(main.findViewById(R.id.llLeft));
        assertEquals(MineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A girl with open tasks sees the dot; once signed out, the next resume hides it. */
    @Test
    public void theTaskDotFollowsTheSignedInUsersTasks() throws Exception {
        UserEntity girl = signIn(login("13800000001"));
        // Built through a controller instead of open, so the test can drive pause, resume and
        // destroy itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        waitUntil(() -> main.findViewById(R.id.iv_point).getVisibility() == View.VISIBLE);
        // The points App holds must equal the point of the integral info fetched directly for the
        // same uid and token.
        assertEquals(value(new SocialRepositoryImpl().getIntegralInfo(girl.getUid(), girl.getToken())).getPoint(),
                App.getPoints());

        signOut();
        // Only a pause and a resume are run, not a recreate, so the dot must change on the same
        // instance as it resumes.
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.iv_point).getVisibility());
        // Takes the activity through pause, stop and destroy in the order the lifecycle requires.
        controller.pause().stop().destroy();
    }

    /** The dot sits by the avatar, so the tabs that hide the right button still show it. */
    @Test
    public void theTaskDotShowsOnTheTabsWithoutARightButton() throws Exception {
        signIn(login("13800000001"));
        final MainActivity main = open(MainActivity.class, null);
        final View dot = main.findViewById(R.id.iv_point);
        // isShown needs the dot and every ancestor to be visible; the positive width then shows it
        // was also laid out, not only flagged visible.
        waitUntil(() -> dot.isShown());
        assertTrue(dot.getWidth() > 0);
        // Bbs is one of the tabs whose llRight is GONE, and the dot must still show there.
        click(main.findViewById(R.id.ll_main_bbs));
        assertTrue(dot.isShown());
    }

    @Test
    public void theFocusFilterReachesTheFocusFeed() throws Exception {
        UserEntity user = signIn(register("main2"));
        // follows the girl Xiaoming (uid 1)
        value(new AppServiceImpl().postAction(user.getUid(), user.getToken(), "1", 1));
        // The follow is posted before the screen opens, so the focus feed can include it when it
        // first loads.
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.ll_main_focus));
        // The root view of the focus fragment, which is the one shown right after the click.
        final View feed = shown(main).getView();
        waitUntil(() -> ((RecyclerView) feed.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);

        click(main.findViewById(R.id.llRight));
        // The filter opens a PopupWindow, read back from the application shadow as the latest one
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_star));
        // no star is followed
        waitUntil(() -> feed.findViewById(R.id.view_focus).getVisibility() == View.VISIBLE);
        // Picking tv_star must also dismiss the popup; this is checked only after the feed has
        // reacted.
        assertEquals(false, popup.isShowing());
    }

    @Test
    public void theGirlFilterSortsTheGirlVideos() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.ll_main_girl));
        // Final so the lambdas below can read it.
        final RecyclerView grid = (RecyclerView) shown(main).getView().findViewById(R.id.recyclerView);
        // the most viewed first
        waitUntil(() -> grid.getAdapter().getItemCount() > 1 && "Dancing in the rain".equals(firstTitle(grid)));

        click(main.findViewById(R.id.llRight));
        // Choosing tv_all switches the order from most viewed to newest, as the two awaited first
        // titles show.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_all));
        // the newest first
        waitUntil(() -> "Sunrise from the roof".equals(firstTitle(grid)));
    }

    private static String firstTitle(RecyclerView grid) {
        // Reads the title text of the row at position 0 as returned by FocusScreens.row.
        return ((TextView) row(grid, 0).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Recreated, as on a turn of the device, the screen takes up the tab fragments it had and adds none. */
    @Test
    public void aRecreatedScreenKeepsOneFragmentPerTab() throws Exception {
        // setup creates, starts and resumes the activity, so it is on the home tab before the
        // click.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.ll_main_bbs));
        // recreate saves the state, destroys the activity and builds a new instance from the saved
        // state; controller.get then returns that new instance.
        controller.recreate();
        MainActivity main = controller.get();
        // The new instance is back on the home tab even though bbs was selected before.
        assertTab(main, R.id.tv_main_home, R.string.main_home, HomeFragment.class, false);

        click(main.findViewById(R.id.ll_main_bbs));
        assertTab(main, R.id.tv_main_bbs, R.string.main_bbs, BbsFragment.class, false);
        // Counts every fragment in fragment_content, hidden or not. Home and bbs make 2, so a
        // third would mean a restored fragment had been added again.
        int tabs = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            tabs += fragment.getId() == R.id.fragment_content ? 1 : 0;
        }
        assertEquals(2, tabs);
        controller.pause().stop().destroy();
    }
}
