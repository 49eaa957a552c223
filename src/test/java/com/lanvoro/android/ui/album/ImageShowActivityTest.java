/*
 * Robolectric tests for the photo viewer. The first test opens it on the second of two photos,
 * followed by an empty trailing entry. It registers itself on the shared bus and taps remove, then
 * confirms in the dialog. It then checks that the bus reported position 1 and that the pager kept
 * one page. The second test opens the viewer on one backend image and taps download. It then
 * drives the main looper until the expected toast appears and checks that the image directory
 * holds exactly one file.
 */
package com.lanvoro.android.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.dialog.ConfirmDialogFragment;
import com.lanvoro.android.event.BusEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.ui.remote.StandInTest;
import com.lanvoro.android.util.StoragePaths;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The viewer removes a picked photo after the confirm dialog and tells the bus which; it saves a shown one. */
public class ImageShowActivityTest extends StandInTest {

    /**
     * Positions received from BusEvent posts; it can only fill between the register and unregister
     * calls of the first test.
     */
    private final List<Integer> removed = new ArrayList<>();

    /**
     * Otto calls this for every BusEvent posted while this test object is registered on the bus.
     */
    @Subscribe
    public void onRemoved(BusEvent event) {
        removed.add(event.position);
    }

    @Test
    public void removesThePickedPhotoAfterConfirming() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShowActivity.class);
        // the add-photo placeholder comes last in the list the publish screen hands over
        intent.putExtra("images", new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "")));
        // Position 1 is the second photo, so the counter must read "2/2": the trailing empty entry
        // is not counted as a photo.
        intent.putExtra("position", 1);
        // With tag 1 the viewer is expected to hide download; the download test opens it with tag
        // 0 instead.
        intent.putExtra("tag", 1);
        ImageShowActivity activity = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();
        TextView number = (TextView) activity.findViewById(R.id.tv_number);
        assertEquals("2/2", number.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_download).getVisibility());

        EventBus.getInstance().register(this);
        try {
            activity.findViewById(R.id.iv_remove).performClick();
            // Runs the work posted by the click so the confirm dialog fragment is attached before
            // the fragment list is searched.
            shadowOf(Looper.getMainLooper()).idle();
            // Taps confirm on whichever attached fragment is the ConfirmDialogFragment; the other
            // fragments are skipped.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ConfirmDialogFragment) {
                    f.getView().findViewById(R.id.tvConfirm).performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Unregistering in finally keeps this test object off the shared bus for later tests,
            // even when a click throws.
            EventBus.getInstance().unregister(this);
        }
        assertEquals(Arrays.asList(1), removed);
        // one photo is left, so the viewer stays open on it
        assertTrue(!activity.isFinishing());
        assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void downloadSavesTheImageOnAFreshDevice() throws Exception {
        String image = RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "upload/placeholder.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShowActivity.class)
                .putExtra("images", new ArrayList<>(Arrays.asList(image))).putExtra("tag", 0);
        ImageShowActivity activity = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();
        // Precondition: not even the parent of the image directory exists, so the download has to
        // create the directories itself.
        assertTrue(!new File(StoragePaths.imageDir).getParentFile().exists());

        activity.findViewById(R.id.iv_download).performClick();
        // The save finishes later with a toast, so this polls for up to 10 seconds, idling the
        // main looper and sleeping 5 ms per pass.
        long end = System.currentTimeMillis() + 10000;
        while (!"保存成功".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one file shows the image was written once.
        assertEquals(1, new File(StoragePaths.imageDir).list().length);
    }
}
