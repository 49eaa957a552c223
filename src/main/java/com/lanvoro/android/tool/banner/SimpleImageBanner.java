/*
 * Shows events as a BaseIndicatorBanner, one center-cropped image per page, loaded through
 * ImageLoader from each event's picture URL.
 */
package com.lanvoro.android.tool.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.util.ImageLoader;

/**
 * Banner of events, each page showing the event's picture.
 */
public class SimpleImageBanner extends BaseIndicatorBanner<EventEntity, SimpleImageBanner> {

    public SimpleImageBanner(Context context) {
        super(context);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each page's image is loaded from that event's getEvent_pic URL.
        ImageLoader.loadImageUrl(mContext, mDatas.get(position).getEvent_pic(), image);
        return image;
    }
}
