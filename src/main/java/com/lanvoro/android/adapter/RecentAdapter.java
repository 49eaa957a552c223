package com.lanvoro.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.db.entity.CurrentInfo;
import com.lanvoro.android.util.ImageLoader;

import java.util.List;

/**
 * The watch history: one row per video with its cover, title and date, and a delete button that
 * hands the row's position to the OnDeleteListener.
 */
public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.Holder> {
    private final Context context;
    private final List<CurrentInfo> items;
    private OnDeleteListener onDeleteListener;

    public RecentAdapter(Context context, List<CurrentInfo> items) {
        this.context = context;
        this.items = items;
    }

    public List<CurrentInfo> getItems() {
        return items;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.old_item_recent, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        CurrentInfo info = items.get(position);
        holder.title.setText(info.getTitle());
        holder.date.setText(info.getCreateDate());
        ImageLoader.loadImageUrl(context, info.getImgUrl(), holder.cover);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView date;
        final TextView delete;

        Holder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            title = (TextView) view.findViewById(R.id.tv_title);
            date = (TextView) view.findViewById(R.id.tv_date);
            delete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
