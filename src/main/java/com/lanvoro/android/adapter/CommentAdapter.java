package com.lanvoro.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.CommentBean;

import java.util.List;

/**
 * Comments of an entry, each with its replies under it; a tap on a comment is handed on.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private List<CommentBean> list;
    private OnItemClickListener listener;

    public CommentAdapter(Context context, List<CommentBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<CommentBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.old_item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        CommentBean item = list.get(position);
        holder.name.setText(item.getUser() == null ? "" : item.getUser().getName());
        holder.content.setText(item.getContent());
        holder.time.setText(item.getCreated_at());
        StringBuilder replies = new StringBuilder();
        if (item.getComment() != null) {
            for (CommentBean reply : item.getComment()) {
                replies.append(replies.length() > 0 ? "\n" : "")
                        .append(reply.getUser() == null ? "" : reply.getUser().getName()).append(": ").append(reply.getContent());
            }
        }
        holder.replies.setText(replies);
        holder.replies.setVisibility(replies.length() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;
        final TextView time;
        final TextView replies;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            content = (TextView) view.findViewById(R.id.tv_content);
            time = (TextView) view.findViewById(R.id.tv_time);
            replies = (TextView) view.findViewById(R.id.tv_replies);
        }
    }
}
