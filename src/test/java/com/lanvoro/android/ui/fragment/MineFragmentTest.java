/*
 * Tests for the "mine" tab. open hosts a new MineFragment in a fresh activity and waits until the
 * fourth menu row is bound. openMessages taps that row and returns the activity intent the host
 * started. Signed in, the name label shows the user's nick name and the row opens the message
 * list. With no signIn call, the same row opens the login screen instead.
 */
package com.lanvoro.android.ui.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.activity.LoginActivity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.activity.MineMessageActivity;
import com.lanvoro.android.ui.activity.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends ScreenTest {

    /**
     * Static and replaced by every open, so openMessages reads the intent from the host of the
     * most recent open.
     */
    private static FragmentActivity host;

    private static MineFragment open() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView menu = (RecyclerView) fragment.getView().findViewById(R.id.rv_mine_view);
        // Waits until adapter position 3 is bound, so openMessages has a view holder to click.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return menu.findViewHolderForAdapterPosition(3) != null;
            }
        });
        return fragment;
    }

    /** The menu entry for messages: the fourth. */
    private static Intent openMessages(MineFragment fragment) {
        RecyclerView menu = (RecyclerView) fragment.getView().findViewById(R.id.rv_mine_view);
        // Position 3 is the fourth menu entry.
        menu.findViewHolderForAdapterPosition(3).itemView.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void showsTheSignedInUserAndOpensTheirMessages() throws Exception {
        // signIn returns the user whose nick name the label must show.
        UserEntity user = signIn("13800000003");
        MineFragment fragment = open();
        final TextView name = (TextView) fragment.getView().findViewById(R.id.tv_name);
        // The name fills in later, so the test waits for non-empty text before comparing.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.getText().length() > 0;
            }
        });
        assertEquals(user.getNick_name(), name.getText().toString());
        assertEquals(MineMessageActivity.class.getName(), openMessages(fragment).getComponent().getClassName());
    }

    @Test
    public void withoutLoginTheMenuOpensTheLogin() throws Exception {
        // No signIn here, so the messages entry routes to the login screen.
        assertEquals(LoginActivity.class.getName(), openMessages(open()).getComponent().getClassName());
    }
}
