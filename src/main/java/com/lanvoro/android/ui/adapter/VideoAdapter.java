/*
 * Binds each video entry's title and cover, sizing the cover from the screen width.
 */
package com.lanvoro.android.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvoro.android.R;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.VideoEntity;

import java.util.List;

public class VideoAdapter extends BaseRecycleAdapter<VideoEntity> {

    public VideoAdapter(int layout, List<VideoEntity> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_cover);
        int size = ScreenUtils.getScreenWidth(mContext);
        // The cover is half the screen wide and 5/16 of it tall, a 5:8 ratio; a 1080px screen
        // gives 540 by 1080 * 5 / 16 = 337, with integer division dropping the fraction. The new
        // params replace any set in the layout file.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(size / 2, size * 5 / 16));
        ImageLoader.loadImageUrl(mContext, item.getImgurl(), imageView);
    }
}
