/*
 * Renders GirlVideoEntity items for the video grids: convert fills one cell's views from one
 * entity, and the base adapter holds the data list and inflates the given layout.
 */
package com.lanvoro.android.ui.main.girl.widget.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.entity.GirlVideoEntity;

import java.util.List;

/**
 * 视频列表适配器
 */
public class GirlVideoAdapter extends BaseRecycleViewAdapter<GirlVideoEntity> {

    public GirlVideoAdapter(Context context, int layout, List<GirlVideoEntity> datas) {
        super(context, layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, GirlVideoEntity item) {
        // The creation date goes through DateUtils.formatDate before display, and the view count
        // is set as text in the form the entity stores it.
        holder.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_name,item.getNick_name())
                .setText(R.id.tv_time, DateUtils.formatDate(item.getCreatedate()))
                .setImageUrl(R.id.iv_cover,item.getImgurl())
                .setText(R.id.tv_count,item.getViewcount());
    }
}
