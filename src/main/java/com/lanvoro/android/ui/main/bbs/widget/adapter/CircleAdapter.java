/*
 * Binds each CircleEntity to a circle row: the image from pic_url goes into iv_circle_avater with
 * bg_cover1 passed as the default resource, and subtitle and group_name go into the two text
 * views. BaseRecycleViewAdapter calls convert with each row's holder and entity.
 */
package com.lanvoro.android.ui.main.bbs.widget.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.CircleEntity;

import java.util.List;

/**
 * 功能说明： 圈子适配器
 */
public class CircleAdapter extends BaseRecycleViewAdapter<CircleEntity> {

    public CircleAdapter(Context context, int layoutId, List<CircleEntity> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleEntity entity) {
        holder
                .loadImage(R.id.iv_circle_avater, entity.getPic_url(), R.mipmap.bg_cover1)
                .setText(R.id.tv_circle_des, entity.getSubtitle())
                .setText(R.id.tv_circle_title, entity.getGroup_name());
    }
}
