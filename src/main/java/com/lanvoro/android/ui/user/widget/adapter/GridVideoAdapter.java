/*
 * Binds video grid cells with cover, title, nickname and time. A marker shows when status is "0",
 * and a delete icon follows one shared flag. Tapping delete reports the row position to the
 * registered DeleteConfirmListener.
 */
package com.lanvoro.android.ui.user.widget.adapter;

import android.content.Context;
import android.view.View;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.dialog.DeleteConfirmListener;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.entity.GirlVideoEntity;

import java.util.List;

/**
 * Description：视频Adapter
 */

public class GridVideoAdapter extends BaseRecycleViewAdapter<GirlVideoEntity> {
    private DeleteConfirmListener callback;
    /**
     * Applies to every cell at once; setShowDelete rebinds the whole list so the change shows
     * right away.
     */
    private boolean showDelete;

    public GridVideoAdapter(Context context, int layoutResId, List<GirlVideoEntity> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GirlVideoEntity item) {
        holder.setVisible(R.id.rl_content, true)
                .setImageUrl(R.id.iv_cover, item.getImgurl())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_name, item.getNick_name())
                .setText(R.id.tv_time, DateUtils.formatFriendlyTime(item.getCreatedate()))
                .setVisible(R.id.ic_check, "0".equals(item.getStatus()))
                .setVisible(R.id.iv_delete, showDelete)
                .setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured in convert, so
                        // it stays correct after rows above are added or removed; false is passed
                        // as the second argument.
                        callback.onDelete(holder.getAdapterPosition(), false);
                    }
                });

    }

    /**
     * Must be set before any delete icon is tapped, because the click handler calls it directly.
     */
    public void setCallback(DeleteConfirmListener callback) {
        this.callback = callback;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }
}
