package com.lanvoro.android.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lanvoro.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AnchorActivityTest extends OldScreenTest {

    @Test
    public void subscribingCountsTheFanAndStoresTheFollow() throws Exception {
        signUp("Follower");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnchorActivity.class)
                .putExtra("id", "Blue team").putExtra("type", "");
        final AnchorActivity activity = Robolectric.buildActivity(AnchorActivity.class, intent).setup().get();
        final TextView fans = (TextView) activity.findViewById(R.id.id_subscr);
        await(() -> fans.getText().length() > 0);
        String before = fans.getText().toString();
        // a team channel (1804): summary, teams, heroes and messages
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.id_viewpager)).getAdapter().getCount());

        activity.findViewById(R.id.id_subscribe).performClick();
        final TextView button = (TextView) activity.findViewById(R.id.id_subscribe);
        await(() -> button.isEnabled());
        assertEquals("取消订阅", button.getText().toString());
        int count = Integer.parseInt(before.replace("人订阅", ""));
        assertEquals((count + 1) + "人订阅", fans.getText().toString());
        assertTrue(http("GET", "app/tag", "name=Blue%20team&user_subscr=100").contains("\"user_subscr\":100"));
    }
}
