/*
 * Shows a grid of picked image file paths, where an entry "none" in the last slot stands for the
 * add button instead of a photo.
 */
package com.lanvoro.android.ui.adapter;

import android.widget.ImageView;

import com.lanvoro.android.R;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class UploadImageAdapter extends BaseRecycleAdapter<String> {

    public UploadImageAdapter(int layout, List<String> data) {
        super(layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only a "none" in the last slot becomes the add button; a "none" anywhere else falls
        // through and is loaded as a file path. Photos show the remove icon and the placeholder
        // hides it, because rows are reused.
        if (helper.getAdapterPosition() == getData().size() - 1 && item.equals("none")) {
            helper.setImageResource(R.id.iv_photo, R.drawable.btn_add);
            helper.setVisible(R.id.iv_remove, false);
            helper.setOnClickListener(R.id.iv_photo, new ClickListener());
        } else {
            ImageLoader.loadImage(mContext, new File(item), (ImageView) helper.getView(R.id.iv_photo));
            helper.setVisible(R.id.iv_remove, true);
            helper.setOnClickListener(R.id.iv_remove, new ClickListener());
        }
    }
}
