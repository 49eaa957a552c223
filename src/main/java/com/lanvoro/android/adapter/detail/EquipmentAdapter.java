/*
 * Shows a course's items in a grid, with the icon loaded from its URL and the name beneath it. It
 * shares the icon-and-name row layout with the rune and visitor lists.
 */
package com.lanvoro.android.adapter.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.adapter.ItemsAdapter;
import com.lanvoro.android.bean.MatchEquipBean;
import com.lanvoro.android.util.ImageLoader;

import java.util.List;

/**
 * Items of a course in a grid: icon and name.
 */
public class EquipmentAdapter extends ItemsAdapter<MatchEquipBean> {

    public EquipmentAdapter(Context context, List<MatchEquipBean> items) {
        super(context, items, R.layout.old_item_icon_name);
    }

    @Override
    protected void bind(View view, MatchEquipBean item) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getItemName());
        // Both views are set on each bind, so recycled grid cells show only the current item.
        ImageLoader.loadImageUrl(context, item.getItemIcon(), (ImageView) view.findViewById(R.id.iv_icon));
    }
}
