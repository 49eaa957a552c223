/*
 * Drives post creation for circles end to end against the backend. It opens the composer from a
 * circle and sends text, photo, voice and video posts, and it also sends posts that fail. compose
 * opens the composer for circle 3 with a given circle_type and prefilled text. The tests then
 * answer the composer's started activities by hand or call onActivityResult directly. A successful
 * send is checked by waiting for the composer to finish and reading the post back, comparing the
 * served bytes with what was written. Failure tests stop the backend server before or during the
 * send and then call awaitFailureTold.
 */
package com.lanvoro.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.adapter.CircleListAdapter;
import com.lanvoro.android.ui.album.MediaStoreProvider;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.util.BitmapUtils;
import com.lanvoro.android.util.EditResult;
import com.lanvoro.android.util.UserManager;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateCircleActivityTest extends ScreenTest {

    /**
     * Builds and sets up a circle list for a group id and display name, the two extras every test
     * here passes.
     */
    private static CircleListActivity openCircle(String id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleListActivity.class)
                .putExtra("group_id", id).putExtra("group_name", name);
        return Robolectric.buildActivity(CircleListActivity.class, intent).setup().get();
    }

    @Test
    public void aNewPostIsListedInItsCircle() throws Exception {
        signUp();
        // For a signed-in user the floating photo button starts the composer for a result. The
        // recorded intent is reused below both to build the composer and to hand its result back
        // to the circle.
        final CircleListActivity circle = openCircle("2", "Travel");
        circle.findViewById(R.id.fb_photo).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(circle).getNextStartedActivityForResult();
        assertEquals(CreateCircleActivity.class.getName(), opened.intent.getComponent().getClassName());

        final CreateCircleActivity create = Robolectric.buildActivity(CreateCircleActivity.class, opened.intent).setup().get();
        // the image picker it opens comes back without a choice: a text-only post
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ((EditText) create.findViewById(R.id.et_content)).setText("Harbour lights at midnight");
        // The send button must be showing once content is entered.
        assertTrue(create.findViewById(R.id.ll_right).isShown());
        create.findViewById(R.id.ll_right).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return create.isFinishing();
            }
        });
        // The composer reports RESULT_OK. The same result is then fed to the circle, which is
        // expected to put the new post at the top.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        shadowOf(circle).receiveResult(opened.intent, Activity.RESULT_OK, null);
        final RecyclerView list = (RecyclerView) circle.findViewById(R.id.rv_recycler_view);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<CircleListEntity> rows = ((CircleListAdapter) list.getAdapter()).getData();
                return !rows.isEmpty() && "Harbour lights at midnight".equals(rows.get(0).getTopic_content());
            }
        });
        // The top post must belong to the signed-in user, whose uid UserManager returns.
        assertEquals(UserManager.getUid(), ((CircleListAdapter) list.getAdapter()).getData().get(0).getUid());
    }

    @Test
    public void anEmptyPostIsNotSent() throws Exception {
        signUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateCircleActivity.class)
                .putExtra("group_id", "2").putExtra("circle_type", 0);
        CreateCircleActivity create = Robolectric.buildActivity(CreateCircleActivity.class, intent).setup().get();
        create.findViewById(R.id.ll_right).performClick();
        // Empty content is rejected at once with a toast, so no wait is needed before checking
        // that the composer stays open.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.circle_content_is_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void aPostTheServerNeverGetsIsToldAndItsDialogGoes() throws Exception {
        signUp();
        CreateCircleActivity create = compose(0, "Harbour at noon");
        // The server stops after the text is entered, so the send request itself fails.
        BackendServer.stop();
        create.findViewById(R.id.ll_right).performClick();
        awaitFailureTold();
        assertFalse(create.isFinishing());
    }

    @Test
    public void withoutLoginTheCreateButtonOpensTheLogin() throws Exception {
        // No account is signed up in this test, so the same button must start the login screen
        // instead of the composer.
        CircleListActivity circle = openCircle("2", "Travel");
        circle.findViewById(R.id.fb_photo).performClick();
        assertEquals(com.lanvoro.android.activity.LoginActivity.class.getName(),
                shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Every post composed here goes to circle 3, the Music circle opened later. In these tests
     * type 0 carries photos, 2 a voice recording and 3 a video.
     */
    private static CreateCircleActivity compose(int circleType, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateCircleActivity.class)
                .putExtra("group_id", "3").putExtra("circle_type", circleType);
        CreateCircleActivity create = Robolectric.buildActivity(CreateCircleActivity.class, intent).setup().get();
        ((EditText) create.findViewById(R.id.et_content)).setText(text);
        return create;
    }

    /** Waits until the user is told the publish failed, and checks the loading dialog is gone. */
    private static void awaitFailureTold() throws Exception {
        String failed = RuntimeEnvironment.getApplication().getString(R.string.circle_publish_failed);
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading dialog shown during the send, and after a failure it
        // must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Writes size zero bytes to a cache file. Zeros are enough because tests compare the served
     * bytes with a fresh array of the same size.
     */
    private static File write(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Whether the cell shows the photo it loaded rather than the placeholder. */
    private static boolean loaded(View cell) {
        Drawable photo = ((ImageView) cell.findViewById(R.id.iv_photo)).getDrawable();
        // A cell counts as loaded only when its drawable is a transition whose second layer is a
        // Glide bitmap; any other drawable returns false.
        return photo instanceof TransitionDrawable && ((TransitionDrawable) photo).getDrawable(1).getCurrent() instanceof GlideBitmapDrawable;
    }

    @Test
    public void pickedPhotosShowInCellsOfOneSizeWithARemoveControl() throws Exception {
        signUp();
        // Registers the media provider under the authority media so the image selector can list
        // the written files.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        String[] photos = {write("first.jpg", 512).getPath(), write("second.jpg", 512).getPath()};
        MediaStoreProvider.add(photos[0], 2);
        MediaStoreProvider.add(photos[1], 1);
        CreateCircleActivity create = compose(0, "Two photos");
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, pick).setup().get();
        // The selector's content root: child 0 is the list the two photos are picked from, and
        // child 1 is the control that confirms the choice.
        ViewGroup picker = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) picker.getChildAt(0)).performItemClick(null, 0, 0);
        ((ListView) picker.getChildAt(0)).performItemClick(null, 1, 1);
        picker.getChildAt(1).performClick();
        // The selector's own result code and intent go straight back to the composer, as if the
        // system had returned them.
        shadowOf(create).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        final RecyclerView cells = (RecyclerView) create.findViewById(R.id.rv_image);
        // Waits for three cells, with the photos in the first two fully loaded; the photo checks
        // below only look at those two.
        await(() -> cells.getChildCount() == 3 && loaded(cells.getChildAt(0)) && loaded(cells.getChildAt(1)));
        // Every cell is as wide as the first, and every cell is square.
        for (int i = 0; i < 3; i++) {
            assertEquals(cells.getChildAt(0).getWidth(), cells.getChildAt(i).getWidth());
            assertEquals(cells.getChildAt(i).getWidth(), cells.getChildAt(i).getHeight());
        }
        for (int i = 0; i < 2; i++) {
            // the file the cell's image request loaded
            assertEquals(new File(photos[i]), ReflectionHelpers.getField(cells.getChildAt(i).findViewById(R.id.iv_photo).getTag(), "model"));
            ImageView remove = (ImageView) cells.getChildAt(i).findViewById(R.id.iv_remove);
            assertTrue(remove.isShown() && remove.getWidth() > 0 && remove.getDrawable() != null);
        }
    }

    @Test
    public void aVoicePostIsUploadedAndStored() throws Exception {
        UserEntity user = signUp();
        final CreateCircleActivity create = compose(2, "Harbour song");
        create.findViewById(R.id.iv_voice_img).performClick();
        create.findViewById(R.id.iv_voice_img).performClick();
        // what the microphone recorded
        String voicePath = ReflectionHelpers.getField(create, "voicePath");
        try (FileOutputStream out = new FileOutputStream(voicePath)) {
            out.write(new byte[2048]);
        }
        create.findViewById(R.id.ll_right).performClick();
        await(create::isFinishing);

        // Reads page 1, at 20 per page, of circle 3 for this user and takes its first post.
        CircleListEntity post = value(new CircleServiceImpl().getCircleList(user.getUid(), "3", "", 1, 20)).get(0);
        assertEquals("Harbour song", post.getTopic_content());
        // The voice URL must serve back exactly the 2048 zero bytes that were written.
        assertArrayEquals(new byte[2048], served(post.getVoice_url()));
    }

    @Test
    public void aVoiceThatCannotBeUploadedIsToldAndItsDialogGoes() throws Exception {
        signUp();
        CreateCircleActivity create = compose(2, "Harbour hum");
        create.findViewById(R.id.iv_voice_img).performClick();
        create.findViewById(R.id.iv_voice_img).performClick();
        // the microphone wrote no file, so the upload has nothing to send
        create.findViewById(R.id.ll_right).performClick();
        awaitFailureTold();
        assertFalse(create.isFinishing());
    }

    @Test
    public void aTwoPhotoPostShowsItsPhotosInItsCircle() throws Exception {
        signUp();
        CreateCircleActivity create = compose(0, "Two harbour views");
        // Two solid-colour images are created, and the test expects each one served as
        // BitmapUtils.compressImage gives it, not as the raw file.
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(photo("a.png", Color.BLUE), photo("b.png", Color.RED)));
        // The image picker's request is answered with the two paths under outputList.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("outputList", photos));
        create.findViewById(R.id.ll_right).performClick();
        await(create::isFinishing);

        RecyclerView list = (RecyclerView) openCircle("3", "Music").findViewById(R.id.rv_recycler_view);
        awaitRows(list, 1);
        // topic_url holds the uploaded photo addresses joined by commas, and they are expected in
        // picked order.
        String[] shown = ((CircleListAdapter) list.getAdapter()).getData().get(0).getTopic_url().split(",");
        assertArrayEquals(BitmapUtils.compressImage(photos.get(0)), served(shown[0]));
        assertArrayEquals(BitmapUtils.compressImage(photos.get(1)), served(shown[1]));
    }

    @Test
    public void aPhotoPostSentAgainAfterAFailedUploadShowsOnlyItsOwnPhotos() throws Exception {
        signUp();
        CreateCircleActivity create = compose(0, "Harbour, once more");
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(photo("c.png", Color.GREEN), photo("d.png", Color.YELLOW)));
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("outputList", photos));
        create.findViewById(R.id.ll_right).performClick();
        // the network drops once the first photo is up, before the second one is sent
        Object presenter = ReflectionHelpers.getField(create, "presenter");
        // Runs main-looper tasks one at a time until the presenter's topicIndex leaves 0, then
        // stops the server; the loop gives up after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && ReflectionHelpers.<Integer>getField(presenter, "topicIndex") == 0; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        BackendServer.stop();
        awaitFailureTold();

        // back online, the user drops the second photo and sends again
        startStandIn();
        // A fresh account signs up after the restart. The second photo's cell is then removed, so
        // the retry should carry the first photo alone.
        signUp();
        ((RecyclerView) create.findViewById(R.id.rv_image)).getChildAt(1).findViewById(R.id.iv_remove).performClick();
        create.findViewById(R.id.ll_right).performClick();
        await(create::isFinishing);
        RecyclerView list = (RecyclerView) openCircle("3", "Music").findViewById(R.id.rv_recycler_view);
        awaitRows(list, 1);
        String[] shown = ((CircleListAdapter) list.getAdapter()).getData().get(0).getTopic_url().split(",");
        // Exactly one address: the photo uploaded before the failure must not be added a second
        // time, and the removed photo must not appear.
        assertEquals(1, shown.length);
        assertArrayEquals(BitmapUtils.compressImage(photos.get(0)), served(shown[0]));
    }

    @Test
    public void aVideoPostServesItsClipAndCover() throws Exception {
        UserEntity user = signUp();
        CreateCircleActivity create = compose(3, "Boats at dawn");
        assertFalse(create.isFinishing());
        // the recorder hands back its clip and thumbnail
        create.onActivityResult(100, Activity.RESULT_OK, new Intent()
                .putExtra(EditResult.XTRA_PATH, write("clip.mp4", 4096).getPath())
                .putExtra(EditResult.XTRA_THUMBNAIL, new String[]{write("clip.jpg", 512).getPath()})
                .putExtra(EditResult.XTRA_DURATION, 3000L));
        create.findViewById(R.id.ll_right).performClick();
        await(create::isFinishing);

        CircleListEntity post = value(new CircleServiceImpl().getCircleList(user.getUid(), "3", "", 1, 20)).get(0);
        assertEquals("Boats at dawn", post.getTopic_content());
        // Clip and cover must be served back byte for byte, as 4096 and 512 zeros.
        assertArrayEquals(new byte[4096], served(post.getVideo_url()));
        assertArrayEquals(new byte[512], served(post.getVideo_pic()));
    }

    @Test
    public void aVideoThatCannotBeUploadedIsToldAndItsDialogGoes() throws Exception {
        signUp();
        CreateCircleActivity create = compose(3, "Boats at dusk");
        // Calls onActivityResult directly with request code 100 and the recorder's extras: a clip
        // path, a one-element thumbnail array and a 3000 ms duration.
        create.onActivityResult(100, Activity.RESULT_OK, new Intent()
                .putExtra(EditResult.XTRA_PATH, write("dusk.mp4", 4096).getPath())
                .putExtra(EditResult.XTRA_THUMBNAIL, new String[]{write("dusk.jpg", 512).getPath()})
                .putExtra(EditResult.XTRA_DURATION, 3000L));
        // The server is stopped after the clip is attached but before the send, so the upload
        // fails and the composer must stay open.
        BackendServer.stop();
        create.findViewById(R.id.ll_right).performClick();
        awaitFailureTold();
        assertFalse(create.isFinishing());
    }
}
