package com.lanvoro.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.ContentChannelBean;
import com.lanvoro.android.bean.TabulateBean;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Channels to pick from: a tap selects or unselects one.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {
    private final Context context;
    private List<TabulateBean<ContentChannelBean>> list;
    private final Set<String> selected = new LinkedHashSet<>();

    public ChannelAdapter(Context context, List<TabulateBean<ContentChannelBean>> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<TabulateBean<ContentChannelBean>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** The ext ids of the selected channels, comma separated; "" when none. */
    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        for (String id : selected) {
            ids.append(ids.length() > 0 ? "," : "").append(id);
        }
        return ids.toString();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.old_item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final TabulateBean<ContentChannelBean> item = list.get(position);
        holder.name.setText(item.getExt() == null ? "" : item.getExt().getName());
        holder.name.setSelected(selected.contains(item.getExt_id()));
        holder.name.setBackgroundColor(selected.contains(item.getExt_id()) ? Color.parseColor("#FFC107") : Color.parseColor("#EEEEEE"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.remove(item.getExt_id())) {
                    selected.add(item.getExt_id());
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
