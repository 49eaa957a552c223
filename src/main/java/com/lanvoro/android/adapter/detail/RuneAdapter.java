package com.lanvoro.android.adapter.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.RuneBean;
import com.lanvoro.android.util.ImageLoader;

import java.util.List;

/**
 * The runes of a course in a list: icon and name.
 */
public class RuneAdapter extends BaseAdapter {
    private final Context context;
    private final List<RuneBean> runes;

    public RuneAdapter(Context context, List<RuneBean> runes) {
        this.context = context;
        this.runes = runes;
    }

    @Override
    public int getCount() {
        return runes.size();
    }

    @Override
    public Object getItem(int position) {
        return runes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.old_item_icon_name, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(runes.get(position).getName());
        ImageLoader.loadImageUrl(context, runes.get(position).getIcon(), (ImageView) view.findViewById(R.id.iv_icon));
        return view;
    }
}
