package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.adapter.CircleListAdapter;
import com.lanvoro.android.ui.remote.CircleServiceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        awaitRows(list, 2);
        List<CircleListEntity> rows = ((CircleListAdapter) list.getAdapter()).getData();
        int row = 0;
        while (!"401".equals(rows.get(row).getTopic_id())) {
            row++;
        }
        final int before = Integer.parseInt(rows.get(row).getLikes_count());
        assertEquals("Autumn leaves by the old bridge", rows.get(row).getTopic_content());

        final int shown = row;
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
        CircleListEntity stored = value(new CircleServiceImpl().getCircleInfo(user.getUid(), "8", "401"));
        assertEquals(String.valueOf(before + 1), stored.getLikes_count());
        assertEquals("1", stored.getIs_likes());
    }
}
