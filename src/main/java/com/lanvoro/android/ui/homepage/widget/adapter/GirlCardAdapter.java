/*
 * Binds card rows showing required points, title, creation date as yyyy-MM-dd, open count with a
 * fixed label prefix, and answer text, with one adapter-wide switch that can reveal the answer on
 * every row.
 */
package com.lanvoro.android.ui.homepage.widget.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.entity.MineCardEntity;

import java.util.List;

public class GirlCardAdapter extends BaseRecycleViewAdapter<MineCardEntity> {

    /**
     * Applies to every row; setShowAnswer only stores it, so rows show the change when they are
     * next bound.
     */
    private boolean showAnswer;

    public GirlCardAdapter(Context context, int layoutResId,
                           List<MineCardEntity> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder,
                           final MineCardEntity cardEntity) {
        baseViewHolder
                .setText(R.id.tv_integral, cardEntity.getNeed_point())
                .setText(R.id.tv_info, cardEntity.getTitle())
                .setText(R.id.tv_time,
                        DateUtils.formatDate(cardEntity.getCreate_date(),
                                "yyyy-MM-dd"))
                .setText(R.id.tv_total, "刮开次数:" + cardEntity.getOpen_num());
        // The answer text is set when the card is open ("1") or when showAnswer is on. Otherwise
        // tv_answer is cleared so a recycled row does not keep what it showed last.
        if (cardEntity.getIs_open().equals("1")) {
            baseViewHolder.setText(R.id.tv_answer, cardEntity.getContent());
        } else if (!showAnswer) {
            baseViewHolder.setText(R.id.tv_answer, "");
        }
        // Example: is_open "0" with showAnswer false clears tv_answer; with showAnswer true the
        // first branch is skipped and this line sets the content.
        if (showAnswer) {
            baseViewHolder.setText(R.id.tv_answer, cardEntity.getContent());
        }

    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }
}
