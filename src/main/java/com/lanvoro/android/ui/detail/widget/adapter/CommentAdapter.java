/*
 * Fills one comment row per CommentEntity through the base adapter's convert callback, chaining
 * setter calls on the holder. DateUtils formats the creation date before it is shown.
 */
package com.lanvoro.android.ui.detail.widget.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.entity.CommentEntity;

import java.util.List;

/**
 * 评论列表数据适配器
 */
public class CommentAdapter extends BaseRecycleViewAdapter<CommentEntity> {

    public CommentAdapter(Context context, int layoutResId, List<CommentEntity> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentEntity CommentEntity) {
        holder.setAvatarUrl(R.id.iv_avater, CommentEntity.getAvatar())
                .setText(R.id.tv_name, CommentEntity.getNick_name())
                .setVisible(R.id.ll_other, !"0".equals(CommentEntity.getTo_uid()))
                .setText(R.id.tv_time, DateUtils.formatDate(CommentEntity.getCreate_date()))
                .setText(R.id.tv_content, CommentEntity.getContent())
                .setText(R.id.tv_to_nickname, CommentEntity.getTo_nick_name());
    }

}
