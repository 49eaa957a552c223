/*
 * Binds each circle post row from a TabulateBean. The author, title and text come from its ext
 * post, and the up and comment counts come from its stat through the circle_stat format string.
 */
package com.lanvoro.android.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.bean.ContentCircleBean;
import com.lanvoro.android.bean.StatBean;
import com.lanvoro.android.bean.TabulateBean;

import java.util.List;

/**
 * The posts of a circle: author, title, text and counts; a tap on a post is handed on.
 */
public class CircleAdapter extends BaseRecycleAdapter<TabulateBean<ContentCircleBean>> {

    public CircleAdapter(Context context, List<TabulateBean<ContentCircleBean>> list) {
        super(R.layout.old_item_circle, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabulateBean<ContentCircleBean> item) {
        // The post and stat may each be null; each field falls back to "" on its own.
        ContentCircleBean post = item.getExt();
        StatBean stat = item.getStat();
        // A post without a user shows an empty name while its title and text still appear.
        helper.setText(R.id.tv_name, post == null || post.getUser() == null ? "" : post.getUser().getName())
                .setText(R.id.tv_title, post == null ? "" : post.getTitle())
                .setText(R.id.tv_content, post == null ? "" : post.getContent())
                .setText(R.id.tv_stat, stat == null ? "" : mContext.getString(R.string.circle_stat, stat.getUp(), stat.getComment()));
    }
}
