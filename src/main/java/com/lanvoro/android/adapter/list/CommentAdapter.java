package com.lanvoro.android.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.CommentBean;

import java.util.List;

/**
 * Comments of a detail page in a ListView, each with its replies under it (the old
 * adapter.common / adapter.comment names are this class).
 */
public class CommentAdapter extends BaseAdapter {

    private final Context context;
    private final List<CommentBean> list;

    public CommentAdapter(Context context, List<CommentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CommentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.old_item_comment, parent, false);
        }
        CommentBean item = list.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getUser() == null ? "" : item.getUser().getName());
        ((TextView) view.findViewById(R.id.tv_content)).setText(item.getContent());
        ((TextView) view.findViewById(R.id.tv_time)).setText(item.getCreated_at());
        StringBuilder replies = new StringBuilder();
        if (item.getComment() != null) {
            for (CommentBean reply : item.getComment()) {
                replies.append(replies.length() > 0 ? "\n" : "")
                        .append(reply.getUser() == null ? "" : reply.getUser().getName()).append(": ").append(reply.getContent());
            }
        }
        TextView repliesView = (TextView) view.findViewById(R.id.tv_replies);
        repliesView.setText(replies);
        repliesView.setVisibility(replies.length() > 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
