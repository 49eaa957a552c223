package com.lanvoro.android.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvoro.android.R;
import com.lanvoro.android.util.ImageLoader;

import java.util.List;

/**
 * The pictures of a weibo entry in a grid, by address.
 */
public class ImageAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;

    public ImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.old_item_image, parent, false);
        }
        ImageLoader.loadImageUrl(context, list.get(position), (ImageView) view);
        return view;
    }
}
