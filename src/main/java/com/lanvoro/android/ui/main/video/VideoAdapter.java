/*
 * Fills one grid cell per VideoEntity for the video lists in VideoFragment and VideoListActivity.
 * Both screens hand this adapter their own videos list.
 */
package com.lanvoro.android.ui.main.video;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.util.DateUtils;

import java.util.List;

/**
 * des:视频列表
 */
public class VideoAdapter extends BaseRecycleViewAdapter<VideoEntity> {

    public VideoAdapter(Context context, int itemResId, List<VideoEntity> data) {
        super(context, itemResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoEntity item) {
        // The cover loads from the entity's image URL, with bg_cover1 as the fallback image. The
        // creation date goes through DateUtils.formatDate before it is shown.
        holder.setImageUrl(R.id.iv_cover,item.getImgurl(),R.mipmap.bg_cover1)
                .setText(R.id.tv_time, DateUtils.formatDate(item.getCreatedate()))
                .setText(R.id.tv_title,item.getTitle());
    }

}
