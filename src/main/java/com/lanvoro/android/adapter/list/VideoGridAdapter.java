package com.lanvoro.android.adapter.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.adapter.ItemsAdapter;
import com.lanvoro.android.util.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * Related videos in a grid. The rows come untyped from the reply (ResultInfo&lt;List&gt;), so each
 * is read as a map: its "ext" holds title and imgUrl.
 */
public class VideoGridAdapter extends ItemsAdapter<Object> {

    public VideoGridAdapter(Context context, List list) {
        super(context, list, R.layout.old_item_video_grid);
    }

    @Override
    protected void bind(View view, Object item) {
        Object ext = ((Map) item).get("ext");
        Map detail = ext instanceof Map ? (Map) ext : (Map) item;
        ((TextView) view.findViewById(R.id.tv_title)).setText(String.valueOf(detail.get("title")));
        ImageLoader.loadImageUrl(context, (String) detail.get("imgUrl"), (ImageView) view.findViewById(R.id.iv_cover));
    }
}
