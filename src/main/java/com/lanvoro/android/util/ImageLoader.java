package com.lanvoro.android.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvoro.android.R;
import com.lanvoro.android.tool.transformation.CropCircleTransformation;
import com.lanvoro.android.tool.transformation.CropSquareTransformation;

import java.io.File;

public class ImageLoader {

    public static void loadImage(Context context, File url, ImageView view) {
        Glide.with(context)
                .load(url)
                .a(R.drawable.default_square_image)
                .b(R.drawable.default_square_image)
                .a()
                .into(view);
    }

    public static void loadImageUrl(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .a(R.drawable.default_square_image)
                .b(R.drawable.default_square_image)
                .a()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(view);
    }


    public static void loadAvatar(Context context, File url, ImageView view) {
        Glide.with(context)
                .load(url)
                .a(R.drawable.ic_avater)
                .b(R.drawable.ic_avater)
                .a(new Transformation[]{new CropCircleTransformation(context)})
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(view);
    }


    public static void loadTransformedImageUrl(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .a(R.drawable.default_square_image)
                .b(R.drawable.default_square_image)
                .a(new Transformation[]{new CropSquareTransformation(context)})
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(view);
    }

    public static void loadAvatarUrl(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .a(R.drawable.ic_avater)
                .b(R.drawable.ic_avater)
                .a(new Transformation[]{new CropCircleTransformation(context)})
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(view);
    }
}
