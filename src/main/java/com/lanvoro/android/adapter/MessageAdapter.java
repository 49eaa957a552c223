/*
 * Shows one string per row, using the channel row layout and its name view.
 */
package com.lanvoro.android.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;

import java.util.List;

/**
 * One row per message.
 */
public class MessageAdapter extends BaseRecycleAdapter<String> {

    public MessageAdapter(Context context, List<String> list) {
        // Reuses the channel layout only for its tv_name text view.
        super(R.layout.old_item_channel, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String message) {
        helper.setText(R.id.tv_name, message);
    }
}
