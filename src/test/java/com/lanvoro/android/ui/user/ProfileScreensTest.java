/*
 * Tests the profile editor, the verification screen and the video editor against BackendServer,
 * each on a freshly registered account. result() calls the activity's onActivityResult by
 * reflection, playing the return of a screen it started. recording() writes a fake clip and
 * thumbnail into the cache folder and packs them as the recorder's result extras. Changes are
 * checked by reading the profile back from the backend with mineInfo(), and waits use until().
 */
package com.lanvoro.android.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.dialog.AreaDialogFragment;
import com.lanvoro.android.dialog.BirthDialogFragment;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.user.widget.activity.AuthStateActivity;
import com.lanvoro.android.ui.user.widget.activity.UpdateInfoActivity;
import com.lanvoro.android.ui.user.widget.activity.VideoEditActivity;
import com.lanvoro.android.util.EditResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;

import static com.lanvoro.android.ui.user.SettingScreensTest.launch;
import static com.lanvoro.android.ui.user.SettingScreensTest.shown;
import static com.lanvoro.android.ui.user.SettingScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile and recording the verification video. */
public class ProfileScreensTest extends UserCentreTest {

    static UserInfoEntity mineInfo() throws Exception {
        // Reads the profile with App.uid and App.token, so signIn must have run before this is
        // called.
        return value(new SocialRepositoryImpl().getMineInfo(App.uid, App.token));
    }

    /** Hands the screen what a finished screen it started returns. */
    static void result(Activity activity, int requestCode, int resultCode, Intent data) {
        // Calls onActivityResult by name through reflection, which reaches it even though it is
        // protected. The three ClassParameters must match its (int, int, Intent) signature.
        ReflectionHelpers.callInstanceMethod(activity, "onActivityResult", ClassParameter.from(int.class, requestCode),
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Intent.class, data));
    }

    /** What the recorder hands back: a clip and its thumbnail, written to the cache folder. */
    static Intent recording(String name, long millis) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File video = new File(dir, name + ".mp4");
        File cover = new File(dir, name + ".jpg");
        // Both files hold only zero bytes: 64 KB for the clip and 512 bytes for the cover, enough
        // for the non-empty file checks. A second call with the same name overwrites the files.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64 * 1024]);
        }
        try (FileOutputStream out = new FileOutputStream(cover)) {
            out.write(new byte[512]);
        }
        // The thumbnail goes in as a one-element String array, and the duration goes in as a long
        // in milliseconds.
        return new Intent().putExtra(EditResult.XTRA_PATH, video.getPath())
                .putExtra(EditResult.XTRA_THUMBNAIL, new String[]{cover.getPath()})
                .putExtra(EditResult.XTRA_DURATION, millis);
    }

    static void click(View view) {
        // clickAgain() runs before every click. Afterwards the main looper is idled, so work
        // posted by the click runs before the test goes on.
        clickAgain();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void birthDateAreaAndAvatarAreSavedAndShownAgain() throws Exception {
        signIn(register("secret1"));
        final UpdateInfoActivity activity = launch(UpdateInfoActivity.class, new Intent().putExtra("entity", mineInfo()));

        click(activity.findViewById(R.id.ll_birth));
        BirthDialogFragment birth = shown(activity, BirthDialogFragment.class);
        ((DatePicker) birth.getView().findViewById(R.id.dpBirth)).updateDate(1995, 4, 20);
        click(birth.getView().findViewById(R.id.btnConfirm));
        until(() -> "1995-5-20".equals(mineInfo().getBirth_date()));

        click(activity.findViewById(R.id.ll_area));
        AreaDialogFragment area = shown(activity, AreaDialogFragment.class);
        NumberPicker province = (NumberPicker) area.getView().findViewById(R.id.npProvince);
        // setValue does not notify the listener, so the listener is fetched by reflection and
        // called by hand for the change to province index 2. City index 1 is picked after that.
        province.setValue(2);
        ((NumberPicker.OnValueChangeListener) ReflectionHelpers.getField(province, "mOnValueChangeListener")).onValueChange(province, 0, 2);
        ((NumberPicker) area.getView().findViewById(R.id.npCity)).setValue(1);
        click(area.getView().findViewById(R.id.btnConfirm));
        until(() -> "广东深圳".equals(mineInfo().getBirth_place()));

        // the cropped avatar comes back from the crop screen
        result(activity, 3, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        // Calls mineInfo twice on each check. The avatar URL must contain /upload/ once the
        // backend has stored the cropped image.
        until(() -> mineInfo().getAvatar() != null && mineInfo().getAvatar().contains("/upload/"));

        // A second editor, opened on the fresh profile, must show both saved values.
        UpdateInfoActivity again = launch(UpdateInfoActivity.class, new Intent().putExtra("entity", mineInfo()));
        assertEquals("1995-5-20", text(again.getWindow().getDecorView(), R.id.tv_birth));
        assertEquals("广东深圳", text(again.getWindow().getDecorView(), R.id.tv_area));
    }

    @Test
    public void descriptionRowHandsOnTheShownDescription() throws Exception {
        // opened before the profile has loaded, so without an entity
        signIn(register("secret1"));
        // Launched without an entity extra, yet the description row must still hand on an empty
        // TEXT.
        UpdateInfoActivity activity = launch(UpdateInfoActivity.class, new Intent());
        click(activity.findViewById(R.id.ll_des));
        assertEquals("", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("TEXT"));

        // Request code 4 with result code 4 plays the description editor's return. The next click
        // must forward the returned des text.
        result(activity, 4, 4, new Intent().putExtra("des", "Likes tea"));
        click(activity.findViewById(R.id.ll_des));
        assertEquals("Likes tea", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("TEXT"));
    }

    @Test
    public void verificationVideoIsRecordedAndWaitsForReview() throws Exception {
        // a new account has no verification video yet
        signIn(register("secret1"));
        AuthStateActivity activity = launch(AuthStateActivity.class, new Intent());
        // For a new account the state text shows that no video has been accepted, and the button
        // is enabled.
        assertEquals("未上传认证视频或视频审核未通过", text(activity.getWindow().getDecorView(), R.id.tv_state));
        assertTrue(activity.findViewById(R.id.btn_auth).isEnabled());
        activity.findViewById(R.id.btn_auth).performClick();
        // Request 100 with a finished recording of 8000 ms plays the recorder's return. The screen
        // must then open the editor with TYPE set to AUTH.
        result(activity, 100, Activity.RESULT_OK, recording("auth", 8000));

        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("AUTH", edit.getStringExtra("TYPE"));
        final VideoEditActivity editor = launch(VideoEditActivity.class, edit);
        ((EditText) editor.findViewById(R.id.et_title)).setText("Me");
        click(editor.findViewById(R.id.btn_upload_video));
        until(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // After the upload the backend reports state 0. Once request 200 returns, the screen must
        // change its state text and disable the button.
        assertEquals("0", mineInfo().getState());

        result(activity, 200, Activity.RESULT_OK, null);
        assertEquals("待审核", text(activity.getWindow().getDecorView(), R.id.tv_state));
        assertFalse(activity.findViewById(R.id.btn_auth).isEnabled());
    }

    @Test
    public void videoWithoutTitleIsNotUploaded() throws Exception {
        signIn(register("secret1"));
        Intent recorded = recording("untitled", 5000);
        // Launched directly with the extras the editor reads: the clip path, the thumbnail path
        // and the duration in milliseconds.
        VideoEditActivity editor = launch(VideoEditActivity.class, new Intent()
                .putExtra("VideoUrl", recorded.getStringExtra(EditResult.XTRA_PATH))
                .putExtra("Thumbnail", recorded.getStringArrayExtra(EditResult.XTRA_THUMBNAIL)[0]).putExtra("time", 5000L));
        ((EditText) editor.findViewById(R.id.et_title)).setText("  ");
        click(editor.findViewById(R.id.btn_upload_video));
        // A title made only of spaces is refused with a toast. The upload button stays enabled,
        // and the editor stays open.
        assertEquals("请输入视频标题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(editor.findViewById(R.id.btn_upload_video).isEnabled());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aCancelledSecondCoverPickKeepsTheChosenCover() throws Exception {
        signIn(register("secret1"));
        Intent recorded = recording("harbour", 5000);
        String chosen = recording("chosen", 5000).getStringArrayExtra(EditResult.XTRA_THUMBNAIL)[0];
        VideoEditActivity editor = launch(VideoEditActivity.class, new Intent()
                .putExtra("VideoUrl", recorded.getStringExtra(EditResult.XTRA_PATH))
                .putExtra("Thumbnail", recorded.getStringArrayExtra(EditResult.XTRA_THUMBNAIL)[0]).putExtra("time", 5000L));
        // A cover picked under request 1 replaces the thumbnail. A second pick that comes back
        // cancelled, with null data, must keep that cover.
        result(editor, 1, Activity.RESULT_OK, new Intent().putExtra("image", chosen));
        result(editor, 1, Activity.RESULT_CANCELED, null);
        ((EditText) editor.findViewById(R.id.et_title)).setText("Harbour");
        click(editor.findViewById(R.id.btn_upload_video));
        until(editor::isFinishing);
        // The uploaded video's image URL must end in _chosen.jpg, which ties it to the picked
        // cover rather than the recorder's thumbnail.
        assertTrue(value(new SocialRepositoryImpl().getMineVideos(App.uid, App.token, 1, 20)).get(0).getImgurl().endsWith("_chosen.jpg"));
    }
}
