/*
 * Shows the chosen picture paths in a RecyclerView, followed by one extra tile for adding more.
 * The item count is always the list size plus one, and the last position is the add tile. Taps on
 * either kind of item go to the single OnItemClickListener, which tells them apart by comparing
 * the position with the list size. setData swaps the list and redraws everything.
 */
package com.lanvoro.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvoro.android.R;
import com.lanvoro.android.util.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * The pictures picked for a new post, by file path, and after them a tile to add more; a tap on
 * a picture or on the tile (position = number of pictures) is handed on.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Must not be null, since getItemCount and bind call size() on it.
     */
    private List<String> list;
    private OnItemClickListener listener;

    public ImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the reference rather than copying, so later changes to the passed list show up at
     * the next redraw.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.old_item_add_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // For example, with 3 pictures, positions 0 to 2 show pictures and position 3 shows the
        // add tile.
        boolean addTile = position == list.size();
        holder.image.setVisibility(addTile ? View.GONE : View.VISIBLE);
        holder.add.setVisibility(addTile ? View.VISIBLE : View.GONE);
        if (!addTile) {
            ImageLoader.loadImage(context, new File(list.get(position)), holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it reflects moves since binding;
                    // RecyclerView gives NO_POSITION (-1) while the item is detached. With no
                    // listener set, taps do nothing.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add tile, present even when the list is empty.
        return list.size() + 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View add;

        Holder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_image);
            add = view.findViewById(R.id.tv_add);
        }
    }
}
