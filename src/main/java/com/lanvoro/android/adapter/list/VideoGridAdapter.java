package com.lanvoro.android.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.util.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * Related videos in a grid. The rows come untyped from the reply (ResultInfo&lt;List&gt;), so each
 * is read as a map: its "ext" holds title and imgUrl.
 */
public class VideoGridAdapter extends BaseAdapter {

    private final Context context;
    private final List list;

    public VideoGridAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.old_item_video_grid, parent, false);
        }
        Object ext = ((Map) list.get(position)).get("ext");
        Map detail = ext instanceof Map ? (Map) ext : (Map) list.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(String.valueOf(detail.get("title")));
        ImageLoader.loadImageUrl(context, (String) detail.get("imgUrl"), (ImageView) view.findViewById(R.id.iv_cover));
        return view;
    }
}
