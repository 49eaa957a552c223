/*
 * Binds each circle group entry into a list row: the group name and subtitle go into the two text
 * views, and the picture URL is loaded into the cover image through the avatar loading path.
 */
package com.lanvoro.android.ui.adapter;

import android.widget.ImageView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.CircleGroupEntity;
import com.lanvoro.android.util.ImageLoader;

import java.util.List;

public class CircleGroupAdapter extends BaseRecycleAdapter<CircleGroupEntity> {

    public CircleGroupAdapter(int layoutResId, List<CircleGroupEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CircleGroupEntity item) {
        helper.setText(R.id.tv_title, item.getGroup_name())
                .setText(R.id.tv_subscibe, item.getSubtitle());
        ImageLoader.loadAvatarUrl(mContext, item.getPic_url(), (ImageView) helper.getView(R.id.iv_cover));
    }
}
