package com.lanvoro.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.ContentCircleBean;
import com.lanvoro.android.bean.StatBean;
import com.lanvoro.android.bean.TabulateBean;

import java.util.List;

/**
 * The posts of a circle: author, title, text and counts; a tap on a post is handed on.
 */
public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private List<TabulateBean<ContentCircleBean>> list;
    private OnItemClickListener listener;

    public CircleAdapter(Context context, List<TabulateBean<ContentCircleBean>> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<TabulateBean<ContentCircleBean>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.old_item_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TabulateBean<ContentCircleBean> item = list.get(position);
        ContentCircleBean post = item.getExt();
        holder.name.setText(post == null || post.getUser() == null ? "" : post.getUser().getName());
        holder.title.setText(post == null ? "" : post.getTitle());
        holder.content.setText(post == null ? "" : post.getContent());
        StatBean stat = item.getStat();
        holder.stat.setText(stat == null ? "" : context.getString(R.string.circle_stat, stat.getUp(), stat.getComment()));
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
        final TextView title;
        final TextView content;
        final TextView stat;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            title = (TextView) view.findViewById(R.id.tv_title);
            content = (TextView) view.findViewById(R.id.tv_content);
            stat = (TextView) view.findViewById(R.id.tv_stat);
        }
    }
}
