/*
 * Robolectric test that likes video post 9/402 as a new user, then opens the user's likes screen
 * and checks that the first entry is that post, with the video row type.
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.MineLikeListEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.adapter.MineLikeAdapter;
import com.lanvoro.android.ui.remote.AppServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class MineLikesActivityTest extends ScreenTest {

    @Test
    public void listsWhatTheUserLiked() throws Exception {
        UserEntity user = signUp();
        value(new AppServiceImpl().likePost(user.getUid(), "9", "402", user.getToken(), "1", null, "Android", "1", null));

        MineLikesActivity activity = Robolectric.buildActivity(MineLikesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineLikesActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_recycler_view);
        // The new user's only like should make that post the entry at index 0.
        awaitRows(list, 1);
        MineLikeListEntity liked = ((MineLikeAdapter) list.getAdapter()).getData().get(0);
        assertEquals("402", liked.getTopic_id());
        // a video post gets the video row
        assertEquals(2, liked.getItemType());
    }
}
