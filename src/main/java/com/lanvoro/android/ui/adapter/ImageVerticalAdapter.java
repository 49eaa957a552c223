/*
 * Shows each image URL as a full-width item in a vertical list. Glide decodes the bitmap, and when
 * it arrives the bitmap is rescaled to the screen width less 20 dp with its aspect ratio kept. The
 * view is tagged with its URL at bind time, so a bitmap that arrives after the view was rebound is
 * dropped.
 */
package com.lanvoro.android.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ScreenUtils;

import java.util.List;

public class ImageVerticalAdapter extends BaseRecycleAdapter<String> {
    public ImageVerticalAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Rescales by separate x and y factors taken from the target size; a 500 by 400 bitmap sent to
     * 1020 by 816 uses 2.04 on both axes. A target with a different ratio stretches the image.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float newWidth, float newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        return newBM;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        final ImageView imageView = (ImageView) helper.getView(R.id.iv_image);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        imageView.setPadding(8, 8, 8, 8);
        imageView.setTag(R.id.iv_image, item);
        Glide.with(mContext)
                .load(item)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Reference comparison: only the exact String object stored at bind time
                        // passes, so a callback for a recycled view now showing another item
                        // returns without drawing.
                        if (imageView.getTag(R.id.iv_image) != item) {
                            return;
                        }
                        int height = resource.getHeight();
                        int width = resource.getWidth();
                        float screenWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20);
                        float scale = screenWidth / width;
                        float h = scale * height;
                        imageView.setImageBitmap(scaleBitmap(resource, screenWidth, h));
                    }

                });
        helper.setOnClickListener(R.id.iv_image, new ClickListener());
    }
}
