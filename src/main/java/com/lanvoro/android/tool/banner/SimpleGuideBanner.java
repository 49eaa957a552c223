/*
 * Shows the first-start guide as a BaseIndicatorBanner of drawable resource ids, one image per
 * page. When the last page's view is built, it installs a click handler on the banner, and the
 * handler fires OnGuideListener only for taps on that last page.
 */
package com.lanvoro.android.tool.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.flyco.banner.widget.Banner.BaseIndicatorBanner;

/**
 * First-start guide: one full-screen image per page; a tap on the last page ends the guide.
 */
public class SimpleGuideBanner extends BaseIndicatorBanner<Integer, SimpleGuideBanner> {

    public interface OnGuideListener {
        void onGuideFinished();
    }

    private OnGuideListener listener;

    public SimpleGuideBanner(Context context) {
        super(context);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerGuiderListener(OnGuideListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateItemView(final int position) {
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each data item is a drawable resource id.
        image.setImageResource(mDatas.get(position));
        if (position == mDatas.size() - 1) {
            // The handler is installed only once the last page's view is built, so taps before
            // that do nothing.
            setOnItemClickL(new OnItemClickL() {
                @Override
                public void onItemClick(int clicked) {
                    // The click listener covers the whole banner, so the tapped index is checked
                    // again here.
                    if (clicked == mDatas.size() - 1 && listener != null) {
                        listener.onGuideFinished();
                    }
                }
            });
        }
        return image;
    }
}
