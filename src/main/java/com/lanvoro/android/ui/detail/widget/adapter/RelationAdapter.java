/*
 * Renders related video items in a list, binding each VideoDetailEntity's cover image and title
 * through the base adapter's convert callback.
 */
package com.lanvoro.android.ui.detail.widget.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.VideoDetailEntity;

import java.util.List;

/**
 * 相关视频列表数据适配器
 */
public class RelationAdapter extends BaseRecycleViewAdapter<VideoDetailEntity> {

    public RelationAdapter(Context context, int layoutResId, List<VideoDetailEntity> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDetailEntity item) {
        // The cover URL goes into iv_cover, and the bg_cover1 resource is passed to loadImage
        // along with it.
        holder.loadImage(R.id.iv_cover, item.getImgurl(), R.mipmap.bg_cover1).setText(R.id.tv_title, item.getTitle());
    }

}
