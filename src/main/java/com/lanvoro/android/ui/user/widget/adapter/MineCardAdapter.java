/*
 * Binds the user's scratch cards. Each card is colored by its position, and its answer shows only
 * once the card is opened. In edit mode every answer is shown, along with a delete icon that
 * reports the row position to a DeleteConfirmListener.
 */
package com.lanvoro.android.ui.user.widget.adapter;

import android.content.Context;
import android.view.View;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.dialog.DeleteConfirmListener;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.entity.MineCardEntity;

import java.util.List;

/**
 * Description：我的卡片Adapter
 */

public class MineCardAdapter extends BaseRecycleViewAdapter<MineCardEntity> {
    // 卡片颜色
    private int[] cardColors = {R.color.color_card1, R.color.color_card2, R.color.color_card3, R.color.color_card4};
    private boolean editMode;
    private DeleteConfirmListener callback;

    public MineCardAdapter(Context context, int layoutResId, List<MineCardEntity> data) {
        super(context, layoutResId, data);
    }

    /**
     * 进入编辑状态
     */
    public void setEditMode(boolean edit) {
        this.editMode = edit;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MineCardEntity item) {
        // Colors cycle through the four entries by position, so rows 0 to 3 get card1 to card4 and
        // row 4 wraps back to card1.
        holder.setText(R.id.tv_integral, item.getNeed_point() + "积分")
                .setColorRes(R.id.tv_integral, cardColors[holder.getAdapterPosition() % cardColors.length])
                .setText(R.id.tv_info, item.getTitle())
                .setText(R.id.tv_total, "刮开次数:" + item.getOpen_num())
                .setText(R.id.tv_time, DateUtils.formatDate(item.getCreate_date()));
        // The content shows only when is_open is "1"; any other value shows the scratch prompt.
        if (item.getIs_open().equals("1")) {
            holder.setText(R.id.tv_answer, item.getContent());
        } else {
            holder.setText(R.id.tv_answer, "刮刮查看答案");
        }
        // Edit mode overwrites the answer text set above, so unopened cards also show their
        // content while editing.
        if (editMode) {
            holder.setText(R.id.tv_answer, item.getContent())
                    .setVisible(R.id.iv_delete, true)
                    .setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onDelete(holder.getAdapterPosition(), false);
                        }
                    });
        } else {
            // Hidden explicitly because a recycled holder may come from a row bound in edit mode.
            holder.setVisible(R.id.iv_delete, false);
        }
    }

    public void setCallback(DeleteConfirmListener callback) {
        this.callback = callback;
    }
}
