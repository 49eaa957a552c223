/*
 * Drives the user's own list screens under Robolectric against BackendServer: posts, cards,
 * favorites, followed users and videos, plus the Mine screen header. Most tests first seed data
 * through the repository or service classes and launch the screen with launch(). They then wait
 * with until() for the RecyclerView adapter count, lay the list out with rows() so that row views
 * exist, and click rows or their buttons. Deletions go through confirmDelete and are checked in
 * the adapter and again by querying the backend. Intents started by clicks are read back from the
 * activity's shadow.
 */
package com.lanvoro.android.ui.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duanqu.qupai.sdk.android.RecordActivity;
import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.dialog.DeleteDialogFragment;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.ui.detail.widget.activity.BbsDetailActivity;
import com.lanvoro.android.ui.detail.widget.activity.NewDetailActivity;
import com.lanvoro.android.ui.detail.widget.activity.VideoDetailActivity;
import com.lanvoro.android.ui.homepage.widget.activity.CardDetailFragment;
import com.lanvoro.android.ui.homepage.widget.activity.GirlHomePageActivity;
import com.lanvoro.android.ui.main.girl.widget.activity.GirlVideoPlayActivity;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.user.widget.activity.MineActivity;
import com.lanvoro.android.ui.user.widget.activity.MineCardActivity;
import com.lanvoro.android.ui.user.widget.activity.MineDynamicActivity;
import com.lanvoro.android.ui.user.widget.activity.MineFavoriteActivity;
import com.lanvoro.android.ui.user.widget.activity.MineFocusActivity;
import com.lanvoro.android.ui.user.widget.activity.MineVideoActivity;
import com.lanvoro.android.ui.user.widget.activity.UpdateInfoActivity;
import com.lanvoro.android.ui.user.widget.activity.VideoEditActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static com.lanvoro.android.ui.user.ProfileScreensTest.click;
import static com.lanvoro.android.ui.user.SettingScreensTest.launch;
import static com.lanvoro.android.ui.user.SettingScreensTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's own lists: posts, cards, favorites, follows and videos. */
public class MineListsTest extends UserCentreTest {

    /** The list laid out on a phone-sized screen, so its rows exist. */
    static RecyclerView rows(RecyclerView list) {
        // Measures at exactly 1080 by 1920 and lays out at the same size. Without a layout pass
        // the RecyclerView creates no child views, and findViewByPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Says yes in the delete dialog the screen shows. */
    static void confirmDelete(android.support.v4.app.FragmentActivity activity) {
        // Keeps the last DeleteDialogFragment among the support fragments. If none is shown,
        // dialog stays null and the button click below throws, which fails the test.
        DeleteDialogFragment dialog = null;
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeleteDialogFragment) {
                dialog = (DeleteDialogFragment) fragment;
            }
        }
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void ownPostIsListedAndDeleted() throws Exception {
        // A new account keeps the post count apart from other tests. Two posts are created so that
        // exactly one is left after the delete.
        UserEntity user = signIn(register("secret1"));
        CircleServiceImpl circles = new CircleServiceImpl();
        value(circles.createCircle(user.getUid(), user.getToken(), "0", "2", null, null, null, null, null, "Old pier", "Old pier", null));
        value(circles.createCircle(user.getUid(), user.getToken(), "0", "2", null, null, null, null, null, "New pier", "New pier", null));

        MineDynamicActivity activity = launch(MineDynamicActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Uses >= because the list only has to hold both posts by now. The newer post is expected
        // at row 0.
        until(() -> list.getAdapter().getItemCount() >= 2);
        View first = rows(list).getLayoutManager().findViewByPosition(0);
        assertEquals("New pier", ((TextView) first.findViewById(R.id.tv_posts_title)).getText().toString());

        // Deleting row 0 removes the newer post. Afterwards both the adapter and the backend's own
        // list must report one post, the older one.
        click(first.findViewById(R.id.tv_delete));
        confirmDelete(activity);
        until(() -> list.getAdapter().getItemCount() == 1);
        View left = rows(list).getLayoutManager().findViewByPosition(0);
        assertEquals("Old pier", ((TextView) left.findViewById(R.id.tv_posts_title)).getText().toString());
        assertEquals(1, value(new SocialRepositoryImpl().getMinePosts(App.uid, App.token, 1, 20)).size());
    }

    @Test
    public void ownCardIsDeletedThroughTheDeleteDialog() throws Exception {
        UserEntity user = signIn(register("secret1"));
        SocialRepositoryImpl service = new SocialRepositoryImpl();
        // Two cards are added so that the delete leaves exactly one behind.
        value(service.addCard(user.getUid(), user.getToken(), "Q1", "A1", "5"));
        value(service.addCard(user.getUid(), user.getToken(), "Q2", "A2", "5"));
        // The UID extra is the signed-in user's own id, so the add button is visible. For another
        // user's id it is GONE, as the next test checks.
        MineCardActivity activity = launch(MineCardActivity.class, new Intent().putExtra("UID", App.uid));
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_add).getVisibility());

        click(rows(list).getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_delete));
        confirmDelete(activity);
        until(() -> list.getAdapter().getItemCount() == 1);
        // Reloads the owner's cards through the presenter, confirming that the backend dropped the
        // card and not only the adapter.
        assertEquals(1, CardListTest.load(user.getUid()).list.size());
    }

    @Test
    public void someoneElsesCardOpensForScratching() throws Exception {
        signIn(register("secret1"));
        // Seeded user 2 has two cards. Viewed by someone else, the add button is hidden and
        // tapping a row shows CardDetailFragment.
        MineCardActivity activity = launch(MineCardActivity.class, new Intent().putExtra("UID", "2").putExtra("NICKNAME", "Lina"));
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_add).getVisibility());
        click(rows(list).getLayoutManager().findViewByPosition(0));
        assertNotNull(shown(activity, CardDetailFragment.class));
    }

    @Test
    public void favoritesOpenTheirDetailScreens() throws Exception {
        // Seeded user 1 has four favorites of different kinds, listed last-added first, so
        // clicking row i must start screens[i].
        signIn(login("13800000001"));
        MineFavoriteActivity activity = launch(MineFavoriteActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 4);
        // last favorite first: girl video, video, post, news
        rows(list);
        String[] screens = {GirlVideoPlayActivity.class.getName(), VideoDetailActivity.class.getName(),
                BbsDetailActivity.class.getName(), NewDetailActivity.class.getName()};
        for (int i = 0; i < 4; i++) {
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass reads
            // only the intent started by that row's click.
            list.getLayoutManager().findViewByPosition(i).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getClassName());
            // Row 0 must pass its GirlVideoEntity as the item extra, and row 3, the news favorite,
            // must pass mod_id 10.
            if (i == 0) {
                assertEquals("111", ((GirlVideoEntity) next.getSerializableExtra("item")).getV_id());
            } else if (i == 3) {
                assertEquals("10", next.getStringExtra("mod_id"));
            }
        }
    }

    @Test
    public void followedUsersAreFilteredAndOpenTheirHomePage() throws Exception {
        UserEntity user = signIn(register("secret1"));
        AppServiceImpl app = new AppServiceImpl();
        // Follows seeded users 1 and 3, so the list has two rows before any filter is applied.
        value(app.postAction(user.getUid(), user.getToken(), "1", 1));
        value(app.postAction(user.getUid(), user.getToken(), "3", 1));
        MineFocusActivity activity = launch(MineFocusActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 2);

        // The header click opens a filter popup, which Robolectric records as the application's
        // latest PopupWindow. Picking tv_girl must leave only user 1.
        activity.findViewById(R.id.view_head).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_girl));
        until(() -> list.getAdapter().getItemCount() == 1);
        View row = rows(list).getLayoutManager().findViewByPosition(0);
        assertEquals("Xiaoming", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // A row click starts GirlHomePageActivity with the followed user's uid as a string extra.
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GirlHomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("uid"));
    }

    @Test
    public void recordedVideoIsUploadedWithProgressListedAndDeleted() throws Exception {
        // The state is set on the returned entity before signIn stores it, so the app treats this
        // account as verified.
        UserEntity user = register("secret1");
        // a verified girl may publish videos
        user.setState("1");
        signIn(user);
        MineVideoActivity activity = launch(MineVideoActivity.class, new Intent());
        // Waits for the first, empty load to end before starting the recording.
        until(() -> activity.findViewById(R.id.view_data).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.btn_video));
        // Skips the real recorder by handing the screen a finished recording for request 10001: a
        // clip of 12000 ms, that is 12 seconds, written by recording().
        ProfileScreensTest.result(activity, 10001, Activity.RESULT_OK, ProfileScreensTest.recording("walk", 12000));

        // The recording result makes the screen start the editor for a result. That intent is then
        // launched directly as VideoEditActivity.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        final VideoEditActivity editor = launch(VideoEditActivity.class, edit);
        ((EditText) editor.findViewById(R.id.et_title)).setText("Evening walk");
        click(editor.findViewById(R.id.btn_upload_video));
        until(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Reads the editor's private progressDialog by reflection. Its progress field must stand
        // at 100 once the upload has finished.
        assertEquals(100, (int) ReflectionHelpers.getField(ReflectionHelpers.getField(editor, "progressDialog"), "progress"));

        // Request 200 with RESULT_OK plays the editor's return, after which the list must reload
        // with the new video.
        ProfileScreensTest.result(activity, 200, Activity.RESULT_OK, null);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);
        View row = rows(list).getLayoutManager().findViewByPosition(0);
        assertEquals("Evening walk", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        // the header's delete mode shows the delete icons
        activity.findViewById(R.id.view_head).performClick();
        // Fetches row 0 again after the header click and presses its delete icon.
        click(rows(list).getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_delete));
        confirmDelete(activity);
        until(() -> list.getAdapter().getItemCount() == 0);
        // The backend's list of the user's videos must be empty too, not just the adapter.
        assertTrue(value(new SocialRepositoryImpl().getMineVideos(App.uid, App.token, 1, 20)).isEmpty());
    }

    @Test
    public void publishVideoRecordsAClipAndOpensTheEditorWithIt() throws Exception {
        UserEntity user = register("secret1");
        user.setState("1");
        signIn(user);
        MineVideoActivity activity = launch(MineVideoActivity.class, new Intent());
        click(activity.findViewById(R.id.btn_video));
        // Unlike the test above, this test launches the real RecordActivity with the intent the
        // screen started. Its result is then fed back through receiveResult.
        Intent record = shadowOf(activity).getNextStartedActivityForResult().intent;
        RecordActivity recorder = launch(RecordActivity.class, record);
        // RecordActivity is already finishing right after launch, which leaves a result code and a
        // result intent to pass back.
        assertTrue(recorder.isFinishing());
        shadowOf(activity).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());

        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        launch(VideoEditActivity.class, edit);
        // The editor intent must point to a non-empty clip and thumbnail on disk and must carry a
        // positive duration.
        assertTrue(new File(edit.getStringExtra("VideoUrl")).length() > 0);
        assertTrue(new File(edit.getStringExtra("Thumbnail")).length() > 0);
        assertTrue(edit.getLongExtra("time", 0) > 0);
    }

    @Test
    public void mineShowsTheUserAndOpensTheProfileEditor() throws Exception {
        // Seeded user 2 gives fixed figures: each expected text joins the screen's label with this
        // user's points, follows, fans or description.
        signIn(login("13800000002"));
        final MineActivity activity = launch(MineActivity.class, new Intent());
        // Waits until the name shows before reading the other header fields.
        until(() -> "Lina".equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString()));
        View root = activity.getWindow().getDecorView();
        assertEquals("积分:40", SettingScreensTest.text(root, R.id.tv_integral_number));
        assertEquals("关注:0", SettingScreensTest.text(root, R.id.tv_focus_number));
        assertEquals("粉丝：2", SettingScreensTest.text(root, R.id.tv_fans_number));
        assertEquals("个人描述:Cooks, travels, takes pictures.", SettingScreensTest.text(root, R.id.tv_introduce));
        // a girl not yet verified sees the verification entry
        TextView badge = (TextView) activity.findViewById(R.id.tv_meiziauth);
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Tapping the avatar must open UpdateInfoActivity with the loaded UserInfoEntity as its
        // entity extra.
        click(activity.findViewById(R.id.iv_avater));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Lina", ((UserInfoEntity) next.getSerializableExtra("entity")).getNick_name());
    }

    @Test
    public void mineHeaderShowsTheBadgeAndBackIconWholeBelowTheStatusBar() throws Exception {
        signIn(login("13800000002"));
        final MineActivity activity = launch(MineActivity.class, new Intent());
        until(() -> "Lina".equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString()));
        // Both header bars must have top padding. Their first child must lie within the bar: its
        // top at or below the padding and its bottom within the bar's height.
        for (int id : new int[]{R.id.ll_auth, R.id.ll_back}) {
            ViewGroup bar = (ViewGroup) activity.findViewById(id);
            View part = bar.getChildAt(0);
            assertTrue(bar.getPaddingTop() > 0);
            // the bar clips to its padding: the part shows whole only below it
            assertTrue(part.getTop() >= bar.getPaddingTop() && part.getBottom() <= bar.getHeight());
        }
    }
}
