/*
 * Binds one comment per ListView row: the author name, content and time, and beneath them its
 * replies joined into one text view that is hidden when there are none.
 */
package com.lanvoro.android.adapter.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.adapter.ItemsAdapter;
import com.lanvoro.android.bean.CommentBean;

import java.util.List;

/**
 * Comments of a detail page in a ListView, each with its replies under it (the old
 * adapter.common / adapter.comment names are this class).
 */
public class CommentAdapter extends ItemsAdapter<CommentBean> {

    public CommentAdapter(Context context, List<CommentBean> list) {
        super(context, list, R.layout.old_item_comment);
    }

    @Override
    protected void bind(View view, CommentBean item) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getUser() == null ? "" : item.getUser().getName());
        ((TextView) view.findViewById(R.id.tv_content)).setText(item.getContent());
        ((TextView) view.findViewById(R.id.tv_time)).setText(item.getCreated_at());
        // Each reply becomes "name: content", with replies separated by newlines. For example,
        // replies from A and B give "A: hi\nB: ok". A reply without a user starts with ": ".
        StringBuilder replies = new StringBuilder();
        if (item.getComment() != null) {
            for (CommentBean reply : item.getComment()) {
                replies.append(replies.length() > 0 ? "\n" : "")
                        .append(reply.getUser() == null ? "" : reply.getUser().getName()).append(": ").append(reply.getContent());
            }
        }
        TextView repliesView = (TextView) view.findViewById(R.id.tv_replies);
        repliesView.setText(replies);
        // The visibility is set both ways on every bind, because a reused row may have shown
        // replies for an earlier comment.
        repliesView.setVisibility(replies.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
