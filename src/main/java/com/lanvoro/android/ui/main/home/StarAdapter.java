/*
 * Binds each recommended user to a row showing the avatar, with ic_avater passed as the default
 * image resource, and the nickname. HomeFragment uses it for both horizontal header lists and
 * attaches the click handling itself.
 */
package com.lanvoro.android.ui.main.home;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.RecommendEntity;

import java.util.List;

public class StarAdapter extends BaseRecycleViewAdapter<RecommendEntity>{

    public StarAdapter(Context context, int layoutResId, List<RecommendEntity> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecommendEntity item) {
        baseViewHolder.setImageUrl(R.id.iv_avater,item.getAvatar(),R.mipmap.ic_avater)
                .setText(R.id.tv_name, item.getNick_name());
    }

}
