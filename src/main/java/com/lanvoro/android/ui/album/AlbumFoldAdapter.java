/*
 * Fills each album row with the folder's first image as a thumbnail and a label made from the
 * folder's last path segment and its file count.
 */
package com.lanvoro.android.ui.album;

import android.content.Context;
import android.text.TextUtils;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.FoldEntity;

import java.io.File;
import java.util.List;

public class AlbumFoldAdapter extends BaseRecycleViewAdapter<FoldEntity> {

    public AlbumFoldAdapter(Context context, int layoutResId, List<FoldEntity> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FoldEntity item) {
        // An empty or null first-image path passes null instead of a File, so no File is built
        // from an empty string.
        holder.setImageFile(R.id.ivPicture, TextUtils.isEmpty(item.getFirstImagePath()) ? null : new File(item.getFirstImagePath()))
                .setText(R.id.ivName, buildLabel(item));
    }

    // Folder name followed by the number of files, e.g. "Camera(12)"
    private String buildLabel(FoldEntity entity) {
        String pathName = entity.getPathName();
        // lastIndexOf returns -1 when there is no separator, so adding 1 gives 0 and the whole
        // path becomes the label; for "a/b" the label is "b".
        String label = pathName.substring(pathName.lastIndexOf(File.separator) + 1);

        return label + "(" + entity.getFileCount() + ")";
    }

}
