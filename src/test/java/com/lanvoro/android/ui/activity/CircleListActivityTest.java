/*
 * Checks the circle post list screen against the backend. It covers liking a post from its row,
 * playing a voice post from its bar, and liking by tapping the count. The list loads
 * asynchronously, so each test waits for rows and then for the wanted row's view holder before
 * touching it, scrolling to the row where needed. Likes are verified twice: on the row's count
 * text, and by reading the post back from the service, which must report one more like and the
 * user's like flag set.
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.adapter.CircleListAdapter;
import com.lanvoro.android.ui.remote.CircleServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class CircleListActivityTest extends ScreenTest {

    @Test
    public void listsTheCirclesPostsAndLikesOne() throws Exception {
        UserEntity user = signUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleListActivity.class)
                .putExtra("group_id", "1").putExtra("group_name", "Photography");
        CircleListActivity activity = Robolectric.buildActivity(CircleListActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_recycler_view);
        // Waits for rows before scanning for post 401, which need not be the first row.
        awaitRows(list, 2);
        List<CircleListEntity> rows = ((CircleListAdapter) list.getAdapter()).getData();
        // The scan has no bound, so if post 401 is missing, rows.get throws
        // IndexOutOfBoundsException instead of failing an assertion.
        int row = 0;
        while (!"401".equals(rows.get(row).getTopic_id())) {
            row++;
        }
        // The like count is held as a string and parsed for a baseline, so the expected text is
        // before + 1; for example 3 becomes "4".
        final int before = Integer.parseInt(rows.get(row).getLikes_count());
        assertEquals("Autumn leaves by the old bridge", rows.get(row).getTopic_content());

        final int shown = row;
        // Scrolling is repeated inside the poll until the RecyclerView has bound a holder for that
        // position, because only rows on screen have one.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.scrollToPosition(shown);
                return list.findViewHolderForAdapterPosition(shown) != null;
            }
        });
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_like).performClick();
        final TextView count = (TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_like_count);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(before + 1).equals(count.getText().toString());
            }
        });
        // Reading post 401 back through the service proves the like reached the server, not only
        // the row's text.
        CircleListEntity stored = value(new CircleServiceImpl().getCircleInfo(user.getUid(), "8", "401"));
        assertEquals(String.valueOf(before + 1), stored.getLikes_count());
        assertEquals("1", stored.getIs_likes());
    }

    /** The circle of post 403, a voice post, with its only row laid out. */
    private static View voiceRow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleListActivity.class)
                .putExtra("group_id", "3").putExtra("group_name", "Music");
        CircleListActivity activity = Robolectric.buildActivity(CircleListActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_recycler_view);
        awaitRows(list, 1);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(0) != null;
            }
        });
        // The Music circle, group 3, is expected to show post 403 as its first row.
        assertEquals("403", ((CircleListAdapter) list.getAdapter()).getData().get(0).getTopic_id());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aVoicePostPlaysFromItsBar() throws Exception {
        signUp();
        View row = voiceRow();
        final CircleListAdapter adapter = (CircleListAdapter) ((RecyclerView) row.getParent()).getAdapter();
        // Registers a 12000 ms duration for the post's voice URL with ShadowMediaPlayer, so
        // Robolectric's player has media info for that source when the tap plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(adapter.getData().get(0).getVoice_url()), new ShadowMediaPlayer.MediaInfo(12000, 0));
        TextView length = (TextView) row.findViewById(R.id.tv_voice_time);
        assertEquals("12\"", length.getText().toString());
        tap(length);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter's player may still be null when the poll starts, so it is checked
                // before isPlaying.
                return adapter.getVoicePlayer() != null && adapter.getVoicePlayer().isPlaying();
            }
        });
    }

    @Test
    public void aTapOnALikeCountLikesThePost() throws Exception {
        UserEntity user = signUp();
        View row = voiceRow();
        final TextView count = (TextView) row.findViewById(R.id.tv_like_count);
        final int before = Integer.parseInt(count.getText().toString());
        tap(count);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(before + 1).equals(count.getText().toString());
            }
        });
        // The same post, read back with the user's uid, must have is_likes set to 1.
        assertEquals("1", value(new CircleServiceImpl().getCircleInfo(user.getUid(), "12", "403")).getIs_likes());
    }
}
