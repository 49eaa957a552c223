package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class UserInfoUpdateActivityTest extends ScreenTest {

    @Test
    public void savesTheEditedProfile() throws Exception {
        UserEntity user = signUp();
        final UserInfoUpdateActivity activity = Robolectric.buildActivity(UserInfoUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoUpdateActivity.class)).setup().get();
        final EditText nickname = (EditText) activity.findViewById(R.id.et_nickname);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nickname.getText().length() > 0;
            }
        });
        nickname.setText("Harbour Walker");
        ((EditText) activity.findViewById(R.id.et_profile)).setText("Likes long walks");
        activity.findViewById(R.id.btn_save).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        UserEntity saved = value(new AccountRepositoryImpl().refreshUser(user.getUid(), user.getToken()));
        assertEquals("Harbour Walker", saved.getNick_name());
        assertEquals("Likes long walks", saved.getIntroduction());
    }
}
