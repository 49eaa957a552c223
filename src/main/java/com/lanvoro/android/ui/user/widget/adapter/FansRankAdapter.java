/*
 * Binds fan ranking rows. Each FansEntity row shows a rank number, nickname, points given and
 * avatar, and the rank is the row's adapter position plus an offset set by the caller.
 */
package com.lanvoro.android.ui.user.widget.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.FansEntity;

import java.util.List;

/**
 * Description：粉丝排行榜Adapter
 */

public class FansRankAdapter extends BaseRecycleViewAdapter<FansEntity> {
    /**
     * Added to the zero-based adapter position; it stays 0 until setPositionOffset is called.
     */
    private int positionOffset;

    public FansRankAdapter(Context context, int layoutResId, List<FansEntity> data) {
        super(context, layoutResId, data);
    }

    public void setPositionOffset(int positionOffset) {
        this.positionOffset = positionOffset;
    }

    @Override
    protected void convert(BaseViewHolder holder, FansEntity item) {
        // The two ints are added before the empty string is appended, so position 2 with offset 4
        // shows "6", not "24".
        holder.setText(R.id.tv_number, holder.getAdapterPosition() + positionOffset + "")
                .setText(R.id.tv_nickname, item.getNick_name())
                .setText(R.id.tv_point, "赠送积分" + item.getPoint())
                .setAvatarUrl(R.id.iv_cover, item.getAvatar());
    }
}
