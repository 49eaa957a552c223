/*
 * Sizes each image cell of a grid from the total image count, loads the URL into it and routes
 * taps to the base adapter's click listener.
 */
package com.lanvoro.android.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ScreenUtils;

import java.util.List;

public class ImageAdapter extends BaseRecycleAdapter<String> {

    public ImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_image);
        int w, h;
        // One image spans the full width at 5/8 height (1080 gives 1080 by 675). Two or four take
        // half the width (540 by 337). Any other count gets square thirds of the width less 20 dp
        // (with 20 dp at 60 px, 340 by 340).
        if (getData().size() == 1) {
            w = screenWidth;
            h = w * 5 / 8;
        } else if (getData().size() == 2 || getData().size() == 4) {
            w = screenWidth / 2;
            h = w * 5 / 8;
        } else {
            w = (screenWidth - DensityUtils.dp2px(mContext, 20)) / 3;
            h = w;
        }
        imageView.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        imageView.setPadding(8, 8, 8, 8);
        ImageLoader.loadImageUrl(mContext, item, imageView);
        helper.setOnClickListener(R.id.iv_image, new ClickListener());
    }
}
