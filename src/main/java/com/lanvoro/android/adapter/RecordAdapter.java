package com.lanvoro.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.ContentEventDetailBean;
import com.lanvoro.android.bean.TontentBean;

import java.util.List;

/**
 * The game records of an event: per row the player and hero, the KDA and the result.
 */
public class RecordAdapter extends BaseAdapter {
    private final Context context;
    private List<TontentBean<ContentEventDetailBean>> records;

    public RecordAdapter(Context context, List<TontentBean<ContentEventDetailBean>> records) {
        this.context = context;
        this.records = records;
    }

    public void setData(List<TontentBean<ContentEventDetailBean>> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.old_item_record, parent, false);
        }
        ContentEventDetailBean record = records.get(position).getExt_detail();
        if (record != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(record.getPlayerName() + " · " + record.getHeroName());
            ((TextView) view.findViewById(R.id.tv_kda)).setText(record.getKdaValue());
            ((TextView) view.findViewById(R.id.tv_result)).setText(record.getResult());
        }
        return view;
    }
}
