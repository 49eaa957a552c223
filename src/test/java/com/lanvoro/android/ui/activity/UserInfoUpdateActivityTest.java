/*
 * Tests of the profile editor. open() waits until the screen has filled the nickname field from
 * the signed-in user's profile, so text typed afterwards is not overwritten by the load. Saving
 * finishes the activity. Each test then reads the profile back with refreshUser to check what the
 * server stored: nickname and introduction, or the uploaded avatar bytes.
 */
package com.lanvoro.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.util.BitmapUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoUpdateActivityTest extends ScreenTest {

    /** The editor with the signed-in user's profile loaded. */
    private static UserInfoUpdateActivity open() throws Exception {
        UserInfoUpdateActivity activity = Robolectric.buildActivity(UserInfoUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoUpdateActivity.class)).setup().get();
        final EditText nickname = (EditText) activity.findViewById(R.id.et_nickname);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nickname.getText().length() > 0;
            }
        });
        return activity;
    }

    @Test
    public void savesTheEditedProfile() throws Exception {
        UserEntity user = signUp();
        // Fields are edited only after open() returns, so the loaded profile cannot replace the
        // typed text.
        final UserInfoUpdateActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("Harbour Walker");
        ((EditText) activity.findViewById(R.id.et_profile)).setText("Likes long walks");
        activity.findViewById(R.id.btn_save).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // refreshUser reads the profile from the server, so these assertions check what was
        // stored, not what the screen shows.
        UserEntity saved = value(new AccountRepositoryImpl().refreshUser(user.getUid(), user.getToken()));
        assertEquals("Harbour Walker", saved.getNick_name());
        assertEquals("Likes long walks", saved.getIntroduction());
    }

    @Test
    public void aPickedAvatarIsServedAfterSaving() throws Exception {
        UserEntity user = signUp();
        UserInfoUpdateActivity activity = open();
        // The avatar click starts a picker for a result. The test answers it with RESULT_OK and an
        // "outputList" holding one path: a 48x32 magenta PNG written to the cache folder.
        activity.findViewById(R.id.iv_avater).performClick();
        String picked = photo("avatar.png", Color.MAGENTA);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("outputList", new ArrayList<>(Collections.singletonList(picked))));
        activity.findViewById(R.id.btn_save).performClick();
        // The method reference serves as a Callable<Boolean>.
        await(activity::isFinishing);
        String avatar = value(new AccountRepositoryImpl().refreshUser(user.getUid(), user.getToken())).getAvatar();
        // The served bytes must equal BitmapUtils.compressImage of the picked file. This means the
        // upload is the compressed image, and the server returns it unchanged.
        assertArrayEquals(BitmapUtils.compressImage(picked), served(avatar));
    }
}
