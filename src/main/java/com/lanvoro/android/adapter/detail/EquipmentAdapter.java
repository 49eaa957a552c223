package com.lanvoro.android.adapter.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.MatchEquipBean;
import com.lanvoro.android.util.ImageLoader;

import java.util.List;

/**
 * Items of a course in a grid: icon and name.
 */
public class EquipmentAdapter extends BaseAdapter {
    private final Context context;
    private final List<MatchEquipBean> items;

    public EquipmentAdapter(Context context, List<MatchEquipBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
        ((TextView) view.findViewById(R.id.tv_name)).setText(items.get(position).getItemName());
        ImageLoader.loadImageUrl(context, items.get(position).getItemIcon(), (ImageView) view.findViewById(R.id.iv_icon));
        return view;
    }
}
