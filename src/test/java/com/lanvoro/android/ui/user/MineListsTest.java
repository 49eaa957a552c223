package com.lanvoro.android.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.dialog.DeleteDialogFragment;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.user.widget.activity.MineDynamicActivity;

import org.junit.Test;

import static com.lanvoro.android.ui.user.ProfileScreensTest.click;
import static com.lanvoro.android.ui.user.SettingScreensTest.launch;
import static com.lanvoro.android.ui.user.SettingScreensTest.shown;
import static org.junit.Assert.assertEquals;

/** The user's own lists: posts, cards, favorites, follows and videos. */
public class MineListsTest extends UserCentreTest {

    /** The list laid out on a phone-sized screen, so its rows exist. */
    static RecyclerView rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Says yes in the delete dialog the screen shows. */
    static void confirmDelete(android.support.v4.app.FragmentActivity activity) {
        DeleteDialogFragment dialog = null;
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeleteDialogFragment) {
                dialog = (DeleteDialogFragment) fragment;
            }
        }
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void ownPostIsListedAndDeleted() throws Exception {
        UserEntity user = signIn(register("secret1"));
        CircleServiceImpl circles = new CircleServiceImpl();
        value(circles.createCircle(user.getUid(), user.getToken(), "0", "2", null, null, null, null, null, "Old pier", "Old pier", null));
        value(circles.createCircle(user.getUid(), user.getToken(), "0", "2", null, null, null, null, null, "New pier", "New pier", null));

        MineDynamicActivity activity = launch(MineDynamicActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() >= 2);
        View first = rows(list).getLayoutManager().findViewByPosition(0);
        assertEquals("New pier", ((TextView) first.findViewById(R.id.tv_posts_title)).getText().toString());

        click(first.findViewById(R.id.tv_delete));
        confirmDelete(activity);
        until(() -> list.getAdapter().getItemCount() == 1);
        View left = rows(list).getLayoutManager().findViewByPosition(0);
        assertEquals("Old pier", ((TextView) left.findViewById(R.id.tv_posts_title)).getText().toString());
        assertEquals(1, value(new SocialRepositoryImpl().getMinePosts(App.uid, App.token, 1, 20)).size());
    }
}
