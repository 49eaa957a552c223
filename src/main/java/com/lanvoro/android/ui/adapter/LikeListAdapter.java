/*
 * Binds each user who liked a post into a row with nickname, fans count and avatar, and sends
 * avatar taps to the base adapter's click listener.
 */
package com.lanvoro.android.ui.adapter;

import android.widget.ImageView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.LikeUserEntity;
import com.lanvoro.android.util.ImageLoader;

import java.util.List;

public class LikeListAdapter extends BaseRecycleAdapter<LikeUserEntity> {
    public LikeListAdapter(int layoutResId, List<LikeUserEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeUserEntity item) {
        helper.setText(R.id.tv_name, item.getNick_name())
                .setText(R.id.tv_fans, item.getFans_num() + "粉丝");
        ImageLoader.loadAvatarUrl(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avater));
        helper.setOnClickListener(R.id.iv_avater, new ClickListener());
    }
}
