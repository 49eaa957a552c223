/*
 * Binds each GirlVideoEntity row to a cover image loaded from its image URL and a watch count
 * shown as the entity supplies it, keeping no state of its own.
 */
package com.lanvoro.android.ui.homepage.widget.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.GirlVideoEntity;

import java.util.List;

public class GirlVideoAdapter extends BaseRecycleViewAdapter<GirlVideoEntity> {

    public GirlVideoAdapter(Context context, int layoutResId,
                            List<GirlVideoEntity> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,
                           GirlVideoEntity videoEntity) {
        // Each holder setter returns the holder, which lets both views be set in one chained call.
        baseViewHolder.setImageUrl(R.id.iv_cover, videoEntity.getImgurl())
                .setText(R.id.tv_watch, videoEntity.getViewcount());
    }

}
