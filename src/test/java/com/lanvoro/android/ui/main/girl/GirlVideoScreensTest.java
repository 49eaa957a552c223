/*
 * Drives the girl video screens through Robolectric: the grid fragment, one user's video list, and
 * the player with its actions and playback. Most tests open the player through play, which waits
 * until the title shows, that is, until the video's detail has loaded. Each action is checked on
 * screen or in a toast, and is then read back from storage through stored, points or loadComments.
 * Playback is observed through ShadowMediaPlayer: a create listener captures the player, and
 * addMediaInfo declares the video's length before the surface becomes available.
 */
package com.lanvoro.android.ui.main.girl;

import static com.lanvoro.android.ui.homepage.FocusScreens.click;
import static com.lanvoro.android.ui.homepage.FocusScreens.closeAll;
import static com.lanvoro.android.ui.homepage.FocusScreens.open;
import static com.lanvoro.android.ui.homepage.FocusScreens.row;
import static com.lanvoro.android.ui.homepage.FocusScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.dialog.CommentDialogActivity;
import com.lanvoro.android.dialog.GivePointDialog;
import com.lanvoro.android.entity.GirlVideoDetailEntity;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.homepage.widget.activity.GirlHomePageActivity;
import com.lanvoro.android.ui.main.girl.widget.activity.GirlVideoListActivity;
import com.lanvoro.android.ui.main.girl.widget.activity.GirlVideoPlayActivity;
import com.lanvoro.android.ui.main.girl.widget.fragment.GirlVideoFragment;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.StandInTest;
import com.lanvoro.android.ui.remote.VideoRepositoryImpl;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The girl videos: the tab's grid, one user's videos, and the player with its actions. */
public class GirlVideoScreensTest extends StandInTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * Returns the text of the TextView with that id under root; the overload below searches the
     * activity's whole decor view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Checks that the screen started the player on the video. */
    private static void assertPlays(Activity from, String videoId) {
        // A tap that started nothing leaves next null, so the test fails at the next line.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(GirlVideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(videoId, ((GirlVideoEntity) next.getSerializableExtra("item")).getV_id());
    }

    /** Opens the player on a video of the grid, as the grid does, once its detail has come. */
    private static GirlVideoPlayActivity play(String videoId, boolean fromHome) throws Exception {
        // Scans the list getGirlVideos returns and keeps the entry with the wanted id, or null
        // when the id is absent.
        GirlVideoEntity item = null;
        for (GirlVideoEntity video : value(new VideoRepositoryImpl().getGirlVideos(0, 1, 10))) {
            item = videoId.equals(video.getV_id()) ? video : item;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GirlVideoPlayActivity.class)
                .putExtra("item", item).putExtra("from_home", fromHome);
        final GirlVideoPlayActivity activity = open(GirlVideoPlayActivity.class, intent);
        // A non-empty title shows the detail has loaded, which the like, favourite, follow and
        // points buttons need, as theButtonsWaitForTheDetail checks.
        waitUntil(() -> text(activity, R.id.tv_title).length() > 0);
        return activity;
    }

    /**
     * Reads the video's detail back for the given user, so the like, favourite and follow state is
     * taken from storage rather than from the screen.
     */
    private static GirlVideoDetailEntity stored(UserEntity user, String videoId) throws Exception {
        return value(new VideoRepositoryImpl().getGirlVideoDetail(user.getUid(), videoId));
    }

    /** Taps "give points" and returns the dialog it shows. */
    private static GivePointDialog givePoints(GirlVideoPlayActivity activity) {
        click(activity.findViewById(R.id.btn_integral));
        // The dialog is searched for among the activity's fragments; the AssertionError below
        // fires when the tap showed none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GivePointDialog) {
                return (GivePointDialog) fragment;
            }
        }
        throw new AssertionError("no points dialog");
    }

    /**
     * Reads the balance from a new login rather than from a kept entity, so it includes points
     * moved since that entity was fetched.
     */
    private static long points(String mobile) throws Exception {
        return Long.parseLong(login(mobile).getPoint());
    }

    @Test
    public void gridOpensTheTappedVideoAndCountsTheView() throws Exception {
        // A bare FragmentActivity hosts the grid, and commitNow makes the fragment's view exist
        // right away.
        FragmentActivity host = open(FragmentActivity.class, null);
        GirlVideoFragment fragment = new GirlVideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView grid = (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() >= 3);
        // The count is read before the tap; afterwards row 0 must show it plus one, for example 57
        // becoming 58.
        int views = Integer.parseInt(text(row(grid, 0), R.id.tv_count));

        click(row(grid, 0));
        assertPlays(host, "301");
        assertEquals(String.valueOf(views + 1), text(row(grid, 0), R.id.tv_count));
    }

    @Test
    public void userListShowsThatUsersVideos() throws Exception {
        // The user_id extra selects whose videos are listed; this user's first row must be video
        // 302.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GirlVideoListActivity.class).putExtra("user_id", "3");
        GirlVideoListActivity activity = open(GirlVideoListActivity.class, intent);
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() >= 1);

        assertEquals("Cat versus cucumber", text(row(grid, 0), R.id.tv_title));
        assertEquals("Ahao", text(row(grid, 0), R.id.tv_name));
        click(row(grid, 0));
        assertPlays(activity, "302");
    }

    @Test
    public void playerShowsTheDetailRecordsThePlayAndStartsTheVideo() throws Exception {
        final UserEntity user = signIn(register("girl0"));
        // A one-slot array lets the lambda keep the shadow of the MediaPlayer the screen creates,
        // since a lambda cannot assign a local variable.
        final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        GirlVideoPlayActivity activity = play("302", false);
        assertEquals("Ahao", text(activity, R.id.tv_name));
        assertEquals("Cat versus cucumber", text(activity, R.id.tv_title));
        GirlVideoEntity item = (GirlVideoEntity) activity.getIntent().getSerializableExtra("item");
        // Opening the player counts a view, so the stored view count must become the list's count
        // plus one.
        final String views = String.valueOf(Long.parseLong(item.getViewcount()) + 1);
        waitUntil(() -> views.equals(stored(user, "302").getViewcount()));

        // the video's texture becomes available: the player takes the address and starts once prepared
        Uri url = Uri.parse(item.getVideourl());
        // Declares a 5000 ms duration for this data source, so the shadow player can prepare it;
        // the progress bar maximum is checked against that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, url), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ((TextureView) activity.findViewById(R.id.sv_big_video)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 720);
        // The player starts only after it is prepared, so the test waits for STARTED before
        // checking the source, the progress maximum and the hidden loading spinner.
        waitUntil(() -> player[0] != null && player[0].getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(url, player[0].getSourceUri());
        assertEquals(5000, ((ProgressBar) activity.findViewById(R.id.progress_bar)).getMax());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void aLikeIsCountedStoredAndTakenBack() throws Exception {
        UserEntity user = signIn(register("girl1"));
        final GirlVideoPlayActivity activity = play("303", false);
        // The expected count is the shown count plus one, for example 4 becoming 5; the second tap
        // must bring it back to 4.
        final String liked = String.valueOf(Integer.parseInt(text(activity, R.id.tv_like_count)) + 1);

        click(activity.findViewById(R.id.btn_like));
        // The toast marks that the like request has finished; only then are the screen and storage
        // compared.
        waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(liked, text(activity, R.id.tv_like_count));
        assertEquals("1", stored(user, "303").getLikes().getStatus());
        assertEquals(liked, stored(user, "303").getLikes().getNumbers());

        // a second tap takes the like back
        click(activity.findViewById(R.id.btn_like));
        waitUntil(() -> "取消点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", stored(user, "303").getLikes().getStatus());
        assertEquals(String.valueOf(Integer.parseInt(liked) - 1), text(activity, R.id.tv_like_count));
    }

    @Test
    public void aFavoriteIsStored() throws Exception {
        UserEntity user = signIn(register("girl2"));
        GirlVideoPlayActivity activity = play("303", false);

        click(activity.findViewById(R.id.btn_favorite));
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", stored(user, "303").getCollection().getStatus());
    }

    @Test
    public void followingTheAuthorIsStored() throws Exception {
        UserEntity user = signIn(register("girl3"));
        GirlVideoPlayActivity activity = play("301", false);
        // A stored state of "0" before the tap and "1" after it shows the follow reached storage.
        assertEquals("0", stored(user, "301").getState());

        click(activity.findViewById(R.id.btn_focus));
        waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", stored(user, "301").getState());
    }

    @Test
    public void givenPointsMoveFromTheViewerToTheAuthor() throws Exception {
        // The author's balance is read first so the transfer can be measured on both sides.
        long author = points("13800000002");
        UserEntity viewer = signIn(login("13800000001"));
        GirlVideoPlayActivity activity = play("301", false);
        GivePointDialog dialog = givePoints(activity);
        assertEquals("我的积分:" + viewer.getPoint(), text(dialog.getView(), R.id.tv_currentpoint));

        // two of 20
        click(dialog.getView().findViewById(R.id.tv_point_20));
        click(dialog.getView().findViewById(R.id.btn_add));
        // The 20 option with one tap on plus makes 2 × 20 = 40 points, which the toast, the
        // viewer's drop of 40 and the author's gain of 40 all confirm.
        click(dialog.getView().findViewById(R.id.tvConfirm));
        waitUntil(() -> "赠送40积分成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog counts as closed when it has no Dialog or its Dialog is no longer showing.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
        assertEquals(Long.parseLong(viewer.getPoint()) - 40, points("13800000001"));
        assertEquals(author + 40, points("13800000002"));
    }

    @Test
    public void givingMoreThanOneHasIsRefusedAndMovesNoPoints() throws Exception {
        long author = points("13800000003");
        // A freshly registered account has no points, so confirming the dialog's default quantity
        // is refused at once with a toast.
        String mobile = signIn(register(PASSWORD)).getMobile();
        GirlVideoPlayActivity activity = play("302", false);
        GivePointDialog dialog = givePoints(activity);

        click(dialog.getView().findViewById(R.id.tvConfirm));
        assertEquals("积分不足,无法赠送", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());
        // Neither balance moves: the new account stays at 0 and the author keeps the value read at
        // the start.
        assertEquals(0, points(mobile));
        assertEquals(author, points("13800000003"));
    }

    @Test
    public void anEmptiedQuantityIsIgnoredAndMovesNoPoints() throws Exception {
        long author = points("13800000002");
        UserEntity viewer = signIn(login("13800000001"));
        GirlVideoPlayActivity activity = play("301", false);
        GivePointDialog dialog = givePoints(activity);

        ((EditText) dialog.getView().findViewById(R.id.et_pointnum)).setText("");
        // With the quantity emptied, minus and plus must leave it empty, and confirm must move
        // nothing while the dialog stays open.
        click(dialog.getView().findViewById(R.id.btn_reduce));
        click(dialog.getView().findViewById(R.id.btn_add));
        click(dialog.getView().findViewById(R.id.tvConfirm));
        assertEquals("", text(dialog.getView(), R.id.et_pointnum));
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(Long.parseLong(viewer.getPoint()), points("13800000001"));
        assertEquals(author, points("13800000002"));
    }

    @Test
    public void ownVideoOffersNoFollowAndTakesNoPoints() throws Exception {
        // The signed-in account owns video 303, so the follow button is hidden and the points
        // button only shows a toast.
        signIn(login("13800000001"));
        GirlVideoPlayActivity activity = play("303", false);

        assertEquals(View.GONE, activity.findViewById(R.id.btn_focus).getVisibility());
        click(activity.findViewById(R.id.btn_integral));
        assertEquals("无法给自己赠送积分", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentIsStoredAndListed() throws Exception {
        UserEntity user = signIn(register("girl5"));
        GirlVideoPlayActivity activity = play("303", false);
        // the comment list is the root of the fragment the layout embeds
        final RecyclerView comments = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_comment).getView();

        // Tapping the bottom bar must start the comment screen; the test opens that screen from
        // the captured intent, types a comment and releases it.
        click(activity.findViewById(R.id.view_buttom));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentDialogActivity.class.getName(), next.getComponent().getClassName());
        CommentDialogActivity dialog = open(CommentDialogActivity.class, next);
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Lovely light");
        click(dialog.findViewById(R.id.btn_release));

        // The embedded list must gain an item, and the service must return the typed text as the
        // first comment.
        waitUntil(() -> comments.getAdapter().getItemCount() >= 1);
        assertEquals("Lovely light", value(new AppServiceImpl().loadComments(user.getUid(), "16", "303", 1, 10))
                .getList().get(0).getContent());
    }

    @Test
    public void theAvatarOpensTheAuthorsHomePageOrGoesBackToIt() throws Exception {
        GirlVideoPlayActivity activity = play("301", false);
        click(activity.findViewById(R.id.iv_avater));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GirlHomePageActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the author's uid and nick name for the home page.
        assertEquals("2", next.getStringExtra("uid"));
        assertEquals("Lina", next.getStringExtra("nick_name"));

        // opened from that home page, it goes back there
        GirlVideoPlayActivity fromHome = play("301", true);
        // With from_home true, the avatar finishes the player instead of starting another home
        // page, so nothing is started.
        click(fromHome.findViewById(R.id.iv_avater));
        assertTrue(fromHome.isFinishing());
        assertNull(shadowOf(fromHome).getNextStartedActivity());
    }

    /** A video the server no longer has: its detail never comes, so the buttons that need it do nothing. */
    @Test
    public void theButtonsWaitForTheDetail() throws Exception {
        signIn(register("girl9"));
        GirlVideoEntity item = value(new VideoRepositoryImpl().getGirlVideos(0, 1, 10)).get(0);
        // Only the id of a real list entry is changed, so the screen still opens on the item while
        // its detail never arrives.
        item.setV_id("399");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GirlVideoPlayActivity.class).putExtra("item", item);
        GirlVideoPlayActivity activity = open(GirlVideoPlayActivity.class, intent);

        click(activity.findViewById(R.id.btn_like));
        click(activity.findViewById(R.id.btn_favorite));
        click(activity.findViewById(R.id.btn_focus));
        click(activity.findViewById(R.id.btn_share));
        click(activity.findViewById(R.id.iv_avater));
        // None of the five taps may start a screen or finish the player.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }

    /** Leaving the screen pauses the video, and coming back plays it on. */
    @Test
    public void theVideoPausesWhileTheScreenIsAway() throws Exception {
        final ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        GirlVideoEntity item = null;
        for (GirlVideoEntity video : value(new VideoRepositoryImpl().getGirlVideos(0, 1, 10))) {
            item = "302".equals(video.getV_id()) ? video : item;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GirlVideoPlayActivity.class).putExtra("item", item);
        // The screen is built with a controller instead of open, so the test can drive pause,
        // stop, restart and resume itself and destroy the screen at the end.
        ActivityController<GirlVideoPlayActivity> controller = Robolectric.buildActivity(GirlVideoPlayActivity.class, intent).setup();
        GirlVideoPlayActivity activity = controller.get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(item.getVideourl())), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ((TextureView) activity.findViewById(R.id.sv_big_video)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 720);
        waitUntil(() -> player[0] != null && player[0].getState() == ShadowMediaPlayer.State.STARTED);

        // Stopping must leave the shadow player PAUSED, and restarting and resuming must bring it
        // back to STARTED.
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
        controller.restart().resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        controller.pause().stop().destroy();
    }
}
