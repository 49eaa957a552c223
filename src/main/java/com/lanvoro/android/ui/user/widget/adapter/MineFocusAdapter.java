/*
 * Binds the followed-users list, filling each row with only the avatar and nickname from a
 * MineFocusEntity.
 */
package com.lanvoro.android.ui.user.widget.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.MineFocusEntity;

import java.util.List;

/**
 * Description：我的关注
 */

public class MineFocusAdapter extends BaseRecycleViewAdapter<MineFocusEntity> {
    public MineFocusAdapter(Context context, int layoutResId, List<MineFocusEntity> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineFocusEntity item) {
        // The avatar goes through setAvatarUrl rather than setImageUrl, the same call the other
        // adapters use for user avatars.
        holder.setAvatarUrl(R.id.iv_avater, item.getAvatar())
                .setText(R.id.tv_name, item.getNick_name());
    }
}
