package com.lanvoro.android.adapter.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.ImageFloderBean;
import com.lanvoro.android.util.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * The album folders: first image, name and image count.
 */
public class FolderAdapter extends BaseAdapter {
    private final Context context;
    private final List<ImageFloderBean> list;

    public FolderAdapter(Context context, List<ImageFloderBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.old_item_folder, parent, false);
        ImageFloderBean folder = list.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(folder.getName() + " (" + folder.getCount() + ")");
        if (folder.getFirstImagePath() != null) {
            ImageLoader.loadImage(context, new File(folder.getFirstImagePath()), (ImageView) view.findViewById(R.id.iv_cover));
        }
        return view;
    }
}
