/*
 * Binds each message into a row with nickname, date, avatar and an optional cover image, and
 * switches between a text body and a like icon by message type.
 */
package com.lanvoro.android.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.MessageEntity;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ImageLoader;

import java.util.List;

public class MessageAdapter extends BaseRecycleAdapter<MessageEntity> {
    public MessageAdapter(int layoutResId, List<MessageEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {
        helper.setText(R.id.tv_nickname, item.getNick_name())
                .setText(R.id.tv_time, DateUtils.formatDate(item.getCreate_date(), "MM-dd HH:mm"))
                .setVisible(R.id.iv_cover, !TextUtils.isEmpty(item.getImg_url()))
                .setVisible(R.id.tv_is_content, !"3".equals(item.getMessage_type()))
                .setVisible(R.id.iv_is_like, "3".equals(item.getMessage_type()))
                .setText(R.id.tv_is_content, item.getContent());
        ImageLoader.loadAvatarUrl(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avater));
        ImageLoader.loadTransformedImageUrl(mContext, item.getImg_url(), (ImageView) helper.getView(R.id.iv_cover));
    }
}
