/*
 * Robolectric test that likes post 8/401 through AppServiceImpl as a new user, then opens the like
 * list for that mod_id and topic_id and expects that user among the likers.
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.LikeUserEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.adapter.LikeListAdapter;
import com.lanvoro.android.ui.remote.AppServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class LikeListActivityTest extends ScreenTest {

    @Test
    public void listsWhoLikedAPost() throws Exception {
        UserEntity user = signUp();
        value(new AppServiceImpl().likePost(user.getUid(), "8", "401", user.getToken(), "1", null, "Android", "2", null));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikeListActivity.class)
                .putExtra("mod_id", "8").putExtra("topic_id", "401");
        LikeListActivity activity = Robolectric.buildActivity(LikeListActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_recycler_view);
        // The test waits for at least three rows. The user's row may be at any position, so the
        // loop ORs a uid match over every liker.
        awaitRows(list, 3);
        boolean listed = false;
        for (LikeUserEntity liker : ((LikeListAdapter) list.getAdapter()).getData()) {
            listed |= user.getUid().equals(liker.getUid());
        }
        assertTrue(listed);
    }
}
