/*
 * Shows an event's game records as rows of "player · hero", KDA and result, all taken from each
 * item's ext detail. setData swaps the list for new records.
 */
package com.lanvoro.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.ContentEventDetailBean;
import com.lanvoro.android.bean.TontentBean;

import java.util.List;

/**
 * The game records of an event: per row the player and hero, the KDA and the result.
 */
public class RecordAdapter extends ItemsAdapter<TontentBean<ContentEventDetailBean>> {

    public RecordAdapter(Context context, List<TontentBean<ContentEventDetailBean>> records) {
        super(context, records, R.layout.old_item_record);
    }

    /**
     * Replaces the list reference used by getCount and getView, then redraws.
     */
    public void setData(List<TontentBean<ContentEventDetailBean>> records) {
        this.list = records;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View view, TontentBean<ContentEventDetailBean> item) {
        ContentEventDetailBean record = item.getExt_detail();
        // Rows without detail clear all three views, so a recycled row does not show a previous
        // record. For example, a record with player A and hero B gives the title "A · B".
        if (record != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(record.getPlayerName() + " · " + record.getHeroName());
            ((TextView) view.findViewById(R.id.tv_kda)).setText(record.getKdaValue());
            ((TextView) view.findViewById(R.id.tv_result)).setText(record.getResult());
        } else {
            ((TextView) view.findViewById(R.id.tv_title)).setText("");
            ((TextView) view.findViewById(R.id.tv_kda)).setText("");
            ((TextView) view.findViewById(R.id.tv_result)).setText("");
        }
    }
}
