/*
 * Configures Glide to prefer ARGB_8888 decoding, giving full-colour bitmaps with alpha at four
 * bytes per pixel; registerComponents adds nothing, so Glide's default components stay in place.
 */
package com.lanvoro.android.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

}
