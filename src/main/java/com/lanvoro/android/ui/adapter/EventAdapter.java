/*
 * Binds each event entry to a row by putting only its title into the title text view; no images or
 * click handlers are attached.
 */
package com.lanvoro.android.ui.adapter;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.EventEntity;

import java.util.List;

/**
 * 活动
 */
public class EventAdapter extends BaseRecycleAdapter<EventEntity> {

    public EventAdapter(int layoutResId, List<EventEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventEntity item) {
        helper.setText(R.id.title, item.getEvent_title());
    }
}
