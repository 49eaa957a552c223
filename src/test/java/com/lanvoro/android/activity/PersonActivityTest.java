/*
 * Checks the profile editing screen against the backend through one successful save and two
 * refused saves. The successful save changes the name and gender and uploads a freshly picked
 * avatar. open builds the screen and waits until the name field is filled from the loaded profile,
 * so every test acts only after that first fetch has finished. The refused cases replace App.token
 * after loading, so only the save request is rejected. They then check which name the screen and
 * the next visit show.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvoro.android.App;
import com.lanvoro.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonActivityTest extends OldScreenTest {

    /**
     * Waiting on a non-empty name relies on the signed-up user having one; with an empty stored
     * name this wait could not be met.
     */
    private static PersonActivity open() throws Exception {
        final PersonActivity activity = Robolectric.buildActivity(PersonActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class)).setup().get();
        final EditText name = (EditText) activity.findViewById(R.id.name_input);
        await(() -> name.getText().length() > 0);
        return activity;
    }

    @Test
    public void savesTheProfileWithANewAvatar() throws Exception {
        signUp("Old name");
        PersonActivity activity = open();
        ((EditText) activity.findViewById(R.id.name_input)).setText("New name");
        // After this click the stored gender is expected to read 702 when the profile is fetched
        // back below.
        activity.findViewById(R.id.iv_male).performClick();

        activity.findViewById(R.id.avatar_view).performClick();
        // The avatar click starts the photo picker for a result. The test answers that request
        // itself and never runs the picker.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DialogPhotoAvtivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The test writes five bytes, and that count is compared further down with the content
            // length the upload host reports.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // Hands back the file's path under the extra key avater with request code 103, as if the
        // picker had returned it.
        shadowOf(activity).receiveResult(picker.intent, 103, new Intent().putExtra("avater", photo.getAbsolutePath()));

        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is only expected to be finishing after the main looper has been advanced by a
        // second past the success toast.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        // Reads the profile back from the server, which proves the save reached it and did not
        // merely change the screen.
        JsonObject stored = new Gson().fromJson(http("GET", "app/user/info", null), JsonObject.class).getAsJsonObject("data");
        assertEquals("New name", stored.get("name").getAsString());
        assertEquals("702", stored.get("gender").getAsString());
        // the avatar is the upload's address on the upload host, which serves the uploaded bytes
        String avatar = stored.get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "upload/"));
        // A content length of 5 ties the stored address to the five bytes written above, not just
        // to some upload.
        assertEquals(5, new URL(avatar).openConnection().getContentLength());
    }

    @Test
    public void aRefusedSaveShowsWhyAndPutsTheKeptNameBack() throws Exception {
        signUp("Kept name");
        // the first visit keeps the loaded profile; the next one starts from it
        open().finish();
        PersonActivity activity = open();
        // The token is replaced after the profile has loaded, so only the save is refused, with
        // the message please log in.
        App.token = "expired";
        ((EditText) activity.findViewById(R.id.name_input)).setText("Lost name");

        activity.findViewById(R.id.old_title_right).performClick();
        await(() -> "please log in".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the field shows the name kept from the loaded profile again, not the
        // one typed before saving.
        assertEquals("Kept name", ((EditText) activity.findViewById(R.id.name_input)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRefusedFirstSaveKeepsTheLoadedProfile() throws Exception {
        signUp("First name");
        PersonActivity activity = open();
        App.token = "expired";
        ((EditText) activity.findViewById(R.id.name_input)).setText("Lost name");

        activity.findViewById(R.id.old_title_right).performClick();
        await(() -> "please log in".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // the next visit starts from the profile the first one loaded
        activity.finish();
        assertEquals("First name", ((EditText) open().findViewById(R.id.name_input)).getText().toString());
    }
}
