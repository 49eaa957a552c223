/*
 * Opens each small dialog screen of the old version on its own, with no backend (a plain
 * RobolectricTestRunner rather than OldScreenTest). Each test supplies only the extras the screen
 * reads, triggers its button or row, and checks what it sets: the result code, the result Intent
 * and whether it finished.
 */
package com.lanvoro.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.ImageFloderBean;
import com.lanvoro.android.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old version's small dialog screens: what they show and what they hand back. */
@RunWith(RobolectricTestRunner.class)
public class OldDialogsTest {

    /**
     * Sets the target component on the given Intent, so tests can pass a bare Intent holding only
     * extras.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void editDialogReturnsTheTypedText() {
        // The "name" extra shows as the input's hint; "tag" is passed as 1.
        DialogEditAvtivity activity = open(DialogEditAvtivity.class, new Intent().putExtra("tag", 1).putExtra("name", "回复 @Lina"));
        assertEquals("回复 @Lina", activity.inputText.getHint().toString());
        activity.inputText.setText("hello");
        activity.findViewById(R.id.edit_confirm_button).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The dialog returns code 104 with the typed text under "shit", the same result the
        // detail-screen tests feed back by hand.
        assertEquals(104, shadow.getResultCode());
        assertEquals("hello", shadow.getResultIntent().getStringExtra("shit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteDialogConfirms() {
        DialogDeleteAvtivity activity = open(DialogDeleteAvtivity.class, new Intent().putExtra("msg", "删除这条记录？"));
        assertEquals("删除这条记录？", ((TextView) activity.findViewById(R.id.message)).getText().toString());
        activity.findViewById(R.id.confirm_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawDialogShowsTheWinner() {
        UserBean winner = new UserBean();
        winner.setName("Lina");
        // The winner arrives as a serialized UserBean under "user"; the prize is shown with the
        // 奖品: prefix.
        DialogDrawAvtivity activity = open(DialogDrawAvtivity.class, new Intent().putExtra("user", winner).putExtra("price", "T-shirt"));
        assertEquals("Lina", ((TextView) activity.findViewById(R.id.banner_name)).getText().toString());
        assertEquals("奖品:T-shirt", ((TextView) activity.findViewById(R.id.prize)).getText().toString());
        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuHandsBackTheOption() {
        DialogDynamicActivity activity = open(DialogDynamicActivity.class, new Intent());
        // Each option button finishes the menu and hands back its letter under "option"; option_c
        // gives "c".
        activity.findViewById(R.id.option_c).performClick();
        assertEquals("c", shadowOf(activity).getResultIntent().getStringExtra("option"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoDialogReturnsThePickedImage() {
        DialogPhotoAvtivity activity = open(DialogPhotoAvtivity.class, new Intent().putExtra("tag", 1));
        // Picking a photo starts a gallery pick on the external images URI; the result arrives
        // through onActivityResult.
        activity.findViewById(R.id.pick_photo).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());

        // The gallery answers with a file URI; the dialog returns its path, /sdcard/DCIM/a.jpg,
        // under "image" with result code 0x67 (103).
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        assertEquals(0x67, shadowOf(activity).getResultCode());
        assertEquals("/sdcard/DCIM/a.jpg", shadowOf(activity).getResultIntent().getStringExtra("image"));
    }

    @Test
    public void folderPickerHandsBackTheFolder() {
        // Two folders, Camera and Screenshots, each with a count of 3, form the list the picker
        // shows.
        ArrayList<ImageFloderBean> folders = new ArrayList<>();
        for (String name : new String[]{"Camera", "Screenshots"}) {
            ImageFloderBean folder = new ImageFloderBean();
            folder.setName(name);
            folder.setCount(3);
            folders.add(folder);
        }
        // The folder list is passed under the extra key "foles", as the screen reads it.
        LocalImageFoldActivity activity = open(LocalImageFoldActivity.class, new Intent().putExtra("foles", folders));
        ListView list = (ListView) activity.findViewById(R.id.lv_folder);
        assertEquals(2, list.getAdapter().getCount());
        // Clicking row 1 hands back that row's bean, Screenshots, under "folder".
        list.performItemClick(null, 1, 1);
        assertEquals("Screenshots", ((ImageFloderBean) shadowOf(activity).getResultIntent().getSerializableExtra("folder")).getName());
    }
}
