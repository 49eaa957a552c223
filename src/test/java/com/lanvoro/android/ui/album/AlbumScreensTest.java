/*
 * Tests of the device image picker. A MediaStoreProvider is registered under authority "media"
 * before each test and given three files: two in DCIM/Camera with modified times 100 and 300, and
 * one in Pictures/Screens at 200. Screens are opened with FocusScreens.open and closed after each
 * test with closeAll. idleUntil idles the main looper until an adapter has enough items, then lays
 * the list out so rows can be found by position. The tests cover the selection limit, filtering by
 * folder, and the handoff from the album through its preview back to BbsAddActivity.
 */
package com.lanvoro.android.ui.album;

import static com.lanvoro.android.ui.homepage.FocusScreens.closeAll;
import static com.lanvoro.android.ui.homepage.FocusScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.dialog.ConfirmDialogFragment;
import com.lanvoro.android.dialog.PhotoDialogFragment;
import com.lanvoro.android.ui.main.bbs.widget.activity.BbsAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Picking device images: the images come from the media store, folder by folder. */
@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest {

    /**
     * Absolute paths set in deviceImages, compared with the paths the picker returns.
     */
    private String camera1;
    private String camera2;
    private String screen1;

    /**
     * Writes three bytes and registers the path with its modified time. The content is not a real
     * image; only the path, folder and time are used.
     */
    private String image(String folder, String name, long modified) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        MediaStoreProvider.add(file.getAbsolutePath(), modified);
        return file.getAbsolutePath();
    }

    /** The screens here listen on the bus, which outlives a test. */
    @After
    public void closeScreens() {
        closeAll();
    }

    @Before
    public void deviceImages() throws Exception {
        // Registered before any screen opens, so the album's queries under "media" reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        camera1 = image("DCIM/Camera", "c1.jpg", 100);
        screen1 = image("Pictures/Screens", "s1.png", 200);
        camera2 = image("DCIM/Camera", "c2.jpg", 300);
    }

    private static void idleUntil(RecyclerView list, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() < count) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        list.measure(0, 0);
        // Without a size, the list in Robolectric lays out no rows. Measuring and laying it out at
        // 1080x5000 creates views for every position, so row() does not return null.
        list.layout(0, 0, 1080, 5000);
    }

    private static View row(RecyclerView list, int position) {
        // Returns null for a position that has not been laid out, so callers run idleUntil or a
        // layout first.
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void picksUpToTheFreeSlotsNewestFirst() throws Exception {
        // seven photos are already in the post, so two more may be picked
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra("Single", false).putExtra("size", 7);
        AlbumActivity activity = open(AlbumActivity.class, intent);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Newest first, the rows are camera2 (300), screen1 (200) and camera1 (100).
        idleUntil(list, 3);
        assertEquals(3, list.getAdapter().getItemCount());

        // Row 0 picks camera2 and row 2 picks camera1. That uses up the two free slots, so the
        // third click on screen1 is refused with the toast.
        row(list, 0).findViewById(R.id.ivPicture).performClick();
        row(list, 2).findViewById(R.id.ivPicture).performClick();
        row(list, 1).findViewById(R.id.ivPicture).performClick();
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_confirm).performClick();
        // the click listener turns clicks back on through the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result keeps the order of picking, camera2 then camera1, not the order of the list.
        assertEquals(Arrays.asList(camera2, camera1), shadowOf(activity).getResultIntent().getStringArrayListExtra("images"));
    }

    @Test
    public void aChosenFolderShowsOnlyItsImages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("Single", true);
        AlbumActivity album = open(AlbumActivity.class, intent);
        RecyclerView images = (RecyclerView) album.findViewById(R.id.recyclerView);
        idleUntil(images, 3);

        album.findViewById(R.id.llLeft).performClick();
        // llLeft starts the folder list for a result. The test builds AlbumFoldActivity from that
        // recorded intent.
        Intent folders = shadowOf(album).getNextStartedActivityForResult().intent;
        AlbumFoldActivity fold = open(AlbumFoldActivity.class, folders);
        RecyclerView list = (RecyclerView) fold.findViewById(R.id.recyclerView);
        idleUntil(list, 3);
        // Each folder row shows its name and file count: Camera has two files and Screens one. Row
        // 0 is not asserted.
        assertEquals("Camera(2)", ((TextView) row(list, 1).findViewById(R.id.ivName)).getText().toString());
        assertEquals("Screens(1)", ((TextView) row(list, 2).findViewById(R.id.ivName)).getText().toString());

        row(list, 2).performClick();
        // Picking a folder finishes with result code 200 rather than RESULT_OK. The album is given
        // that same code together with the result intent.
        assertEquals(200, shadowOf(fold).getResultCode());
        shadowOf(album).receiveResult(folders, 200, shadowOf(fold).getResultIntent());
        long end = System.currentTimeMillis() + 10000;
        // Waits for the list to shrink to the single Screens image, then lays it out again because
        // the new rows have no layout yet.
        while (images.getAdapter().getItemCount() != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        images.measure(0, 0);
        images.layout(0, 0, 1080, 5000);

        // single choice: a tap picks the image
        row(images, 0).performClick();
        // In single mode the result is one path under "image", not a list under "images".
        assertEquals(screen1, shadowOf(album).getResultIntent().getStringExtra("image"));
        assertTrue(album.isFinishing());
    }

    private static void click(View view) {
        // Idling after each click lets dialogs, fragments and started screens react before the
        // next step looks for them.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhotoRemovedInTheAlbumsPreviewStaysOutOfThePost() throws Exception {
        // The post starts with one row, the add tile. Clicking it shows a PhotoDialogFragment,
        // whose btnCamera starts the album for a result.
        BbsAddActivity post = open(BbsAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), BbsAddActivity.class)
                .putExtra("has_group", true).putExtra("tag_id", "3").putExtra("group_name", "Music"));
        RecyclerView photos = (RecyclerView) post.findViewById(R.id.rv_photo);
        idleUntil(photos, 1);
        click(row(photos, 0));
        for (Fragment f : post.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoDialogFragment) {
                click(f.getView().findViewById(R.id.btnCamera));
            }
        }
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        AlbumActivity album = open(AlbumActivity.class, pick);
        RecyclerView list = (RecyclerView) album.findViewById(R.id.recyclerView);
        idleUntil(list, 3);
        // Picks camera2 (row 0) and then camera1 (row 2).
        click(row(list, 0).findViewById(R.id.ivPicture));
        click(row(list, 2).findViewById(R.id.ivPicture));

        click(album.findViewById(R.id.tv_preview));
        ImageShowActivity preview = open(ImageShowActivity.class, shadowOf(album).getNextStartedActivity());
        // Removing asks for confirmation in a ConfirmDialogFragment. Confirming drops the image
        // the preview shows, camera2, so only camera1 is returned.
        click(preview.findViewById(R.id.iv_remove));
        for (Fragment f : preview.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialogFragment) {
                click(f.getView().findViewById(R.id.tvConfirm));
            }
        }
        click(album.findViewById(R.id.btn_confirm));
        assertEquals(Arrays.asList(camera1), shadowOf(album).getResultIntent().getStringArrayListExtra("images"));
        // The album's result reaches the post with RESULT_OK, and the post adds the kept photo
        // before its add tile.
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, shadowOf(album).getResultIntent());

        // the post's own preview shows what it will upload: the kept photo before the add tile
        idleUntil(photos, 2);
        click(row(photos, 0));
        // The post's preview list is camera1 followed by an empty string, the entry for the add
        // tile.
        assertEquals(Arrays.asList(camera1, ""), shadowOf(post).getNextStartedActivity().getStringArrayListExtra("images"));
    }
}
