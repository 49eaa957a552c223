/*
 * Shows a list of image addresses as grid cells built from old_item_image, filling each cell in
 * bind by handing its address and this adapter's context to ImageLoader.
 */
package com.lanvoro.android.adapter.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvoro.android.R;
import com.lanvoro.android.adapter.ItemsAdapter;
import com.lanvoro.android.util.ImageLoader;

import java.util.List;

/**
 * The pictures of a weibo entry in a grid, by address.
 */
public class ImageAdapter extends ItemsAdapter<String> {

    public ImageAdapter(Context context, List<String> list) {
        super(context, list, R.layout.old_item_image);
    }

    @Override
    protected void bind(View view, String url) {
        // The whole cell view is cast to ImageView, so the root of old_item_image must be an
        // ImageView.
        ImageLoader.loadImageUrl(context, url, (ImageView) view);
    }
}
