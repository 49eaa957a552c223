/*
 * Shows channels in a RecyclerView and lets a tap toggle each one's selection. The selection is
 * kept as a set of ext ids. Every bind colors a row by whether its id is in the set, each tap adds
 * or removes the id and redraws all rows, and getSelectedIds joins the set for a request.
 */
package com.lanvoro.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.bean.ContentChannelBean;
import com.lanvoro.android.bean.TabulateBean;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Channels to pick from: a tap selects or unselects one.
 */
public class ChannelAdapter extends BaseRecycleAdapter<TabulateBean<ContentChannelBean>> {
    /**
     * LinkedHashSet keeps tap order, so getSelectedIds lists ids in the order they were selected.
     * Rows sharing an ext id toggle together.
     */
    private final Set<String> selected = new LinkedHashSet<>();

    public ChannelAdapter(Context context, List<TabulateBean<ContentChannelBean>> list) {
        super(R.layout.old_item_channel, list);
    }

    /** The ext ids of the selected channels, comma separated; "" when none. */
    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        for (String id : selected) {
            // The separator is added only before non-first ids. For example, selecting "3" then
            // "7" gives "3,7"; tapping "3" again leaves "7".
            ids.append(ids.length() > 0 ? "," : "").append(id);
        }
        return ids.toString();
    }

    @Override
    protected void convert(BaseViewHolder helper, final TabulateBean<ContentChannelBean> item) {
        TextView name = helper.getView(R.id.tv_name);
        name.setText(item.getExt() == null ? "" : item.getExt().getName());
        // Both the selected state and the color are reset on each bind, because recycled views
        // would otherwise keep another row's look.
        name.setSelected(selected.contains(item.getExt_id()));
        name.setBackgroundColor(selected.contains(item.getExt_id()) ? Color.parseColor("#FFC107") : Color.parseColor("#EEEEEE"));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the id was absent, and only then is it added, so one
                // call toggles.
                if (!selected.remove(item.getExt_id())) {
                    selected.add(item.getExt_id());
                }
                // Redraws every row; the tapped row's position is not tracked.
                notifyDataSetChanged();
            }
        });
    }
}
