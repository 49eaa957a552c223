/*
 * Binds a comment row in a RecyclerView. It joins the comment's replies into one text block and
 * hides that block when there are none.
 */
package com.lanvoro.android.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.bean.CommentBean;

import java.util.List;

/**
 * Comments of an entry, each with its replies under it; a tap on a comment is handed on.
 */
public class CommentAdapter extends BaseRecycleAdapter<CommentBean> {

    public CommentAdapter(Context context, List<CommentBean> list) {
        super(R.layout.old_item_comment, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // Each reply becomes "name: content" on its own line. For example, two replies give "A:
        // hi\nB: ok". A reply without a user gives ": content", and a null content is appended as
        // "null".
        StringBuilder replies = new StringBuilder();
        if (item.getComment() != null) {
            for (CommentBean reply : item.getComment()) {
                replies.append(replies.length() > 0 ? "\n" : "")
                        .append(reply.getUser() == null ? "" : reply.getUser().getName()).append(": ").append(reply.getContent());
            }
        }
        // Visibility is set on every bind, so a recycled row that had replies is hidden again when
        // the new comment has none.
        helper.setText(R.id.tv_name, item.getUser() == null ? "" : item.getUser().getName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_replies, replies)
                .setVisible(R.id.tv_replies, replies.length() > 0);
    }
}
