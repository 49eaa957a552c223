/*
 * Shows each image path as a square cell. In multi-select mode, a tap adds the path to or removes
 * it from the public selectedImages list, capped at maxSelectable minus alreadySelected.
 * AlbumActivity sets the mode and count through setSelectionConfig, then reads selectedImages for
 * preview, confirm and removal.
 */
package com.lanvoro.android.ui.album;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.view.SquareImageView;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片适配器
 */

public class AlbumAdapter extends BaseRecycleViewAdapter<String> {

    /**是否是单选模式**/
    private boolean singleMode;
    /**已经选择的数量**/
    private int alreadySelected;
    /**最大可以选择几项**/
    private int maxSelectable = 9;
    /**选择的图片**/
    public List<String> selectedImages = new LinkedList<>();

    public AlbumAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
    }


    /**
     * Must be called before cells bind, since convert reads both values. The cap is worked out
     * again on each tap rather than stored.
     */
    public void setSelectionConfig(int alreadySelected, boolean singleMode){
        this.alreadySelected = alreadySelected;
        this.singleMode = singleMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        SquareImageView picture = (SquareImageView) holder.getView(R.id.ivPicture);
        ImageView selectIcon = (ImageView) holder.getView(R.id.iv_select);
        holder.setImageFile(R.id.ivPicture, new File(item));
        // In single mode no listener is set and the check icon is left as inflated; the activity's
        // item click handles the tap instead.
        if(!singleMode){
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectedImages.contains(item)){//已经选择
                        selectedImages.remove(item);
                        selectIcon.setVisibility(View.GONE);
                    }else {
                        // With alreadySelected at 3 the cap is 6, so a seventh pick shows a toast
                        // naming 6. If alreadySelected is 9 or more, nothing can be added.
                        if(selectedImages.size() < maxSelectable - alreadySelected){
                            selectIcon.setVisibility(View.VISIBLE);
                            //添加图片
                            selectedImages.add(item);
                            selectIcon.setImageResource(R.mipmap.icon_check_on);
                        }else {
                            ToastUtils.showToast(context,"最多只能选择"+(maxSelectable - alreadySelected)+"张图片");
                        }
                    }
                }
            });
            // Views are recycled, so the icon is reset from the list on every bind. Without this,
            // a reused cell would keep the previous item's check mark.
            if(selectedImages.contains(item)){
                selectIcon.setVisibility(View.VISIBLE);
                selectIcon.setImageResource(R.mipmap.icon_check_on);
            }else {
                selectIcon.setVisibility(View.GONE);
            }
        }
    }
}
