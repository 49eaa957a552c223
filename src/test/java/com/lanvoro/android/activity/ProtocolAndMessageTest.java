/*
 * Checks two simple screens. The agreement screen loads a bundled HTML asset into its WebView and
 * closes from its left title button. The messages screen lists the signed-in user's messages from
 * the backend. The second test waits for the adapter to fill, then measures and lays out the
 * RecyclerView by hand so that its first row view exists to be read.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvoro.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bundled user agreement and the signed-in user's messages. */
public class ProtocolAndMessageTest extends OldScreenTest {

    @Test
    public void protocolShowsTheBundledAgreement() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class);
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.old_title_text)).getText().toString());
        // The URL is read from the WebView shadow. The asset read below separately checks that the
        // bundled file exists and has content.
        assertEquals("file:///android_asset/protocol.html", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        // read() returns -1 at end of stream, so a positive first byte shows the asset is not
        // empty.
        assertTrue(activity.getAssets().open("protocol.html").read() > 0);
        activity.findViewById(R.id.old_title_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theUsersMessagesAreListed() throws Exception {
        signIn("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        assertEquals("消息", ((TextView) activity.findViewById(R.id.old_title_text)).getText().toString());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.message_list);
        await(() -> list.getAdapter().getItemCount() > 0);
        // RecyclerView creates no row views until it is measured and laid out; without these two
        // calls getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Xiaoming: liked your post", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
