/*
 * Shows the watch history in a RecyclerView. Each row shows the cover, title and date, and the
 * delete button reports the row's current position to an OnDeleteListener. The listener can then
 * edit the list from getItems and notify the adapter.
 */
package com.lanvoro.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.db.entity.CurrentInfo;
import com.lanvoro.android.util.ImageLoader;

import java.util.List;

/**
 * The watch history: one row per video with its cover, title and date, and a delete button that
 * hands the row's position to the OnDeleteListener.
 */
public class RecentAdapter extends BaseRecycleAdapter<CurrentInfo> {
    private OnDeleteListener onDeleteListener;

    public RecentAdapter(Context context, List<CurrentInfo> items) {
        super(R.layout.old_item_recent, items);
    }

    /**
     * Returns the base adapter's own backing list, not a copy, so removals made here are what the
     * adapter shows after a notify.
     */
    public List<CurrentInfo> getItems() {
        return mData;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CurrentInfo info) {
        helper.setText(R.id.tv_title, info.getTitle())
                .setText(R.id.tv_date, info.getCreateDate())
                .setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteListener != null) {
                            // The position is taken at tap time, so it stays correct after earlier
                            // rows are removed. With no listener set, the tap is ignored.
                            onDeleteListener.onDelete(helper.getAdapterPosition());
                        }
                    }
                });
        // The cover loads from a URL on each bind, so a recycled row gets the new video's cover
        // request.
        ImageLoader.loadImageUrl(mContext, info.getImgUrl(), (ImageView) helper.getView(R.id.iv_cover));
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
