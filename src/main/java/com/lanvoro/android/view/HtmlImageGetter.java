/*
 * Html.ImageGetter that gives Html.fromHtml an empty placeholder drawable for each image and fills
 * it in when Glide delivers the bitmap.
 */
package com.lanvoro.android.view;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import android.graphics.Bitmap;

/**
 * Loads the images of an HTML text into its TextView: each image shows once it has arrived.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The placeholder starts with zero bounds, so the image takes no space until its bitmap
        // has loaded.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(textView.getContext()).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                drawable.addLevel(1, 1, new BitmapDrawable(textView.getResources(), bitmap));
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.setLevel(1);
                // The span already holds this same drawable, so setting the same text again only
                // makes the TextView lay it out anew at the bitmap's pixel size.
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
