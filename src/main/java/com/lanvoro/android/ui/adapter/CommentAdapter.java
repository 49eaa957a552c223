/*
 * Binds each comment into a row with its author, relative time, text, avatar and like state, and
 * hooks the avatar and like area to the base adapter's click listener.
 */
package com.lanvoro.android.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.CommentEntity;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ImageLoader;

import java.util.List;

/**
 * 评论列表
 */
public class CommentAdapter extends BaseRecycleAdapter<CommentEntity> {
    public CommentAdapter(int layoutResId, List<CommentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        // The reply-target block shows only when the comment names a user it answers; that name is
        // set even while the block is hidden.
        helper.setText(R.id.tv_name, item.getNick_name())
                .setText(R.id.tv_time, DateUtils.formatRelativeTime(item.getCreate_date()))
                .setText(R.id.tv_content, item.getContent())
                .setVisible(R.id.ll_other, !TextUtils.isEmpty(item.getTo_nick_name()))
                .setText(R.id.tv_to_nickname, item.getTo_nick_name())
                .setImageResource(R.id.iv_comment_like, "0".equals(item.getComment_is_like()) ? R.drawable.ic_list_comment_like_un : R.drawable.ic_list_comment_like_on)
                .setTextColor(R.id.tv_comment_count, "0".equals(item.getComment_is_like()) ? 0xff848484 : 0xffE8330F)
                .setText(R.id.tv_comment_count, item.getComment_like_count());
        ImageLoader.loadAvatarUrl(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avater));
        helper.setOnClickListener(R.id.iv_avater, new ClickListener());
        helper.setOnClickListener(R.id.ll_comment_like, new ClickListener());
    }
}
