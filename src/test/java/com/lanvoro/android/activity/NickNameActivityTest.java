/*
 * Tests the nickname and gender form reached after registration, against the local backend. A
 * successful save updates App.userName and the server profile, then opens AdvanceActivity and
 * closes. A save sent with a bad token is refused, which puts the old nickname back in the field
 * and leaves the stored PRE_USERINFO preference as it was.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.widget.EditText;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NickNameActivityTest extends OldScreenTest {

    @Test
    public void savesNameAndGenderThenOffersChannels() throws Exception {
        // The new account was registered with gender 700; the save below must change it to the
        // male value.
        signUp("Newcomer");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NickNameActivity.class).putExtra("name", "Newcomer");
        final NickNameActivity activity = Robolectric.buildActivity(NickNameActivity.class, intent).setup().get();
        // The "name" extra prefills the input field.
        assertEquals("Newcomer", ((EditText) activity.findViewById(R.id.name_input)).getText().toString());
        ((EditText) activity.findViewById(R.id.name_input)).setText("Newcomer the Bold");
        activity.findViewById(R.id.iv_male).performClick();
        activity.findViewById(R.id.submit_btn).performClick();

        // The method reference serves as the Callable<Boolean> that await polls.
        await(activity::isFinishing);
        assertEquals(AdvanceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Newcomer the Bold", App.userName);
        // A null form sends only the uid and token, so this reads the signed-in user's own
        // profile, where the male choice shows as gender 702.
        String profile = http("GET", "app/user/info", null);
        assertTrue(profile, profile.contains("\"name\":\"Newcomer the Bold\"") && profile.contains("\"gender\":\"702\""));
    }

    @Test
    public void aRefusedSavePutsTheNicknameBackAndKeepsTheProfile() throws Exception {
        signUp("Newcomer");
        // A known JSON is seeded under PRE_USERINFO so the test can show afterwards that a refused
        // save left it untouched.
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "PRE_USERINFO", "{\"name\":\"Newcomer\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NickNameActivity.class).putExtra("name", "Newcomer");
        final NickNameActivity activity = Robolectric.buildActivity(NickNameActivity.class, intent).setup().get();
        // The token is spoiled after setup, so only the save request carries it; the backend
        // refuses it with "please log in".
        App.token = "expired";
        ((EditText) activity.findViewById(R.id.name_input)).setText("Refused");
        activity.findViewById(R.id.submit_btn).performClick();

        await(() -> "please log in".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // On refusal, the typed name is replaced by the original nickname from the "name" extra.
        assertEquals("Newcomer", ((EditText) activity.findViewById(R.id.name_input)).getText().toString());
        assertEquals("{\"name\":\"Newcomer\"}", PrefsUtils.getString(RuntimeEnvironment.getApplication(), "PRE_USERINFO"));
    }
}
