/*
 * Adapter for a list of VideoDetailEntity items that keeps no state of its own; each row is filled
 * from one entity in convert.
 */
package com.lanvoro.android.ui.homepage.widget.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.entity.VideoDetailEntity;

import java.util.List;

/**
 * Binds one video row: cover, title and creation time. The time is formatted by
 * DateUtils.formatTime rather than shown raw.
 */
public class StarVideoAdapter extends BaseRecycleViewAdapter<VideoDetailEntity> {

    public StarVideoAdapter(Context context, int layoutResId,
                            List<VideoDetailEntity> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,
                           VideoDetailEntity videoEntity) {
        // Cover URL and title pass through unchanged, and the chained holder setters fill all
        // three views in one statement.
        baseViewHolder.setImageUrl(R.id.iv_cover, videoEntity.getImgurl())
                .setText(R.id.tv_title, videoEntity.getTitle())
                .setText(R.id.tv_time,
                        DateUtils.formatTime(videoEntity.getCreatedate()));
    }

}
