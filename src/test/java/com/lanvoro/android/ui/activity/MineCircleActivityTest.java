/*
 * Robolectric test that creates a post, "Morning ferry", for a new user through CircleServiceImpl,
 * then checks that the user's own post list shows it.
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.adapter.CircleListAdapter;
import com.lanvoro.android.ui.remote.CircleServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class MineCircleActivityTest extends ScreenTest {

    @Test
    public void listsTheUsersOwnPosts() throws Exception {
        UserEntity user = signUp();
        value(new CircleServiceImpl().createCircle(user.getUid(), user.getToken(), "0", "2", null, null, null, null, null,
                "Morning ferry", "Morning ferry", null));

        MineCircleActivity activity = Robolectric.buildActivity(MineCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineCircleActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_recycler_view);
        // the empty header row, then the post
        awaitRows(list, 2);
        // The header counts as a row but not as an entry in getData(), so data index 0 is the post
        // just created.
        assertEquals("Morning ferry", ((CircleListAdapter) list.getAdapter()).getData().get(0).getTopic_content());
    }
}
