/*
 * Binds each RoleUserEntity row to a nick name, an avatar and a check mark driven by the entity's
 * attention value.
 */
package com.lanvoro.android.ui.homepage.widget.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.RoleUserEntity;

import java.util.List;

public class RoleUserAdapter extends BaseRecycleViewAdapter<RoleUserEntity> {

    public RoleUserAdapter(Context context, int layoutResId,
                           List<RoleUserEntity> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,
                           RoleUserEntity baseEntity) {
        // Only an attention value of exactly 1 makes iv_check visible; 0 or any other number sets
        // it not visible, which also resets a recycled row.
        baseViewHolder.setText(R.id.tv_name, baseEntity.getNick_name())
                .setAvatarUrl(R.id.iv_avater, baseEntity.getAvatar())
                .setVisible(R.id.iv_check, baseEntity.getAttention() == 1);
    }
}
