/*
 * Shows each CircleEntity as a row holding only its group_name in tv_title; BaseRecycleViewAdapter
 * supplies the holder and item for each position.
 */
package com.lanvoro.android.ui.main.bbs.widget.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.CircleEntity;

import java.util.List;

/**
 * 功能说明： 话题列表
 */
public class TopicAdapter extends BaseRecycleViewAdapter<CircleEntity> {

    public TopicAdapter(Context context, int layoutId, List<CircleEntity> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleEntity item) {
        holder.setText(R.id.tv_title, item.getGroup_name());
    }
}
