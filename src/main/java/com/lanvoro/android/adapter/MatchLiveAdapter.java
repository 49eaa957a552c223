package com.lanvoro.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.MatchLiveBean;

import java.util.Arrays;
import java.util.List;

/** The live streams of a match to pick from, one row each, named by its platform (2600..2603). */
public class MatchLiveAdapter extends BaseAdapter {

    private static final List<String> PLATFORMS = Arrays.asList("2600", "2601", "2602", "2603");

    private final Context context;
    private final List<MatchLiveBean> list;

    public MatchLiveAdapter(Context context, List<MatchLiveBean> list) {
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
            view = LayoutInflater.from(context).inflate(R.layout.old_item_text, parent, false);
        }
        String platform = list.get(position).getPlatform();
        int index = PLATFORMS.indexOf(platform);
        ((TextView) view.findViewById(R.id.tv_title)).setText(index >= 0
                ? context.getResources().getStringArray(R.array.live_platforms)[index] : platform);
        return view;
    }
}
