package com.lanvoro.android.config;

import android.content.Context;

import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {

    @Override
    public void a(Context context, j builder) {
        // Passes PREFER_ARGB_8888, the decode format with full alpha and four bytes per pixel.
        builder.a(DecodeFormat.PREFER_ARGB_8888);
    }

    /**
     * Does nothing; only the hook above changes settings.
     */
    @Override
    public void a(Context context, i glide) {
    }

}
