/*
 * Shows album folders, one row each, with the name followed by the image count in parentheses and
 * a cover loaded from the folder's first image file.
 */
package com.lanvoro.android.adapter.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.adapter.ItemsAdapter;
import com.lanvoro.android.bean.ImageFloderBean;
import com.lanvoro.android.util.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * The album folders: first image, name and image count.
 */
public class FolderAdapter extends ItemsAdapter<ImageFloderBean> {

    public FolderAdapter(Context context, List<ImageFloderBean> list) {
        super(context, list, R.layout.old_item_folder);
    }

    @Override
    protected void bind(View view, ImageFloderBean folder) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(folder.getName() + " (" + folder.getCount() + ")");
        // A folder without a first image path skips the cover load; its name and count are still
        // set. For example, "Camera" with 12 images shows "Camera (12)".
        if (folder.getFirstImagePath() != null) {
            ImageLoader.loadImage(context, new File(folder.getFirstImagePath()), (ImageView) view.findViewById(R.id.iv_cover));
        }
    }
}
