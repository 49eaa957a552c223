/*
 * Draws each news row in one of two layouts inside the same item view and hides the one not used.
 * convert picks the big-image layout when the row's adapter position is a multiple of 5. Otherwise
 * it uses the small layout, with a date and a FlowLayout of tucao views built by TucaoFlowBuilder;
 * big rows show no tucaos. The listener from setTucaoListener is read each time a row is bound, so
 * it should be set before data arrives.
 */
package com.lanvoro.android.ui.main.home;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.entity.NewEntity;
import com.lanvoro.android.ui.detail.widget.fragment.TucaoFlowBuilder;
import com.lanvoro.android.ui.detail.widget.fragment.TucaoListener;
import com.lanvoro.android.view.FlowLayout;

import java.util.List;

//热Adapter
public class HotAdapter extends BaseRecycleViewAdapter<NewEntity>{
    private FragmentActivity activity;
    private TucaoListener tucaoListener;

    public HotAdapter(Context context, int layoutResId, List<NewEntity> newsList) {
        super(context, layoutResId, newsList);
        // The cast requires a FragmentActivity, which HomeFragment's getActivity() supplies; any
        // other Context throws ClassCastException.
        this.activity=(FragmentActivity)context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewEntity item) {
        // Position counts every adapter row: positions 0, 5 and 10 get the big layout, while 1 to
        // 4 and 6 to 9 get the small one.
        if(baseViewHolder.getAdapterPosition()%5==0){//每隔5项使用大图布局
            baseViewHolder.setVisible(R.id.rlBig,true).setVisible(R.id.rlSmall,false)
                    .setText(R.id.tvBigTitle,item.getTitle())
                    .setImageUrl(R.id.ivBigCover,item.getImage(),R.mipmap.bg_cover1);
        }else{
            baseViewHolder.setVisible(R.id.rlBig,false).setVisible(R.id.rlSmall,true)
                    .setText(R.id.tvSmallTitle, item.getTitle())
                    .setImageUrl(R.id.ivSmallCover,item.getImage(),R.mipmap.bg_cover1)
                    .setText(R.id.tvSmallTime,DateUtils.formatDate(item.getCreate_date()));

            FlowLayout tucaoLayout = (FlowLayout) baseViewHolder.getView(R.id.fl_tucao);
            if (!ListUtils.isEmpty(item.getCommiserate())) {
                tucaoLayout.setVisibility(View.VISIBLE);
                TucaoFlowBuilder.buildTucaoViews(item.getMod_id(), item.getNews_id(), activity, item.getCommiserate(), tucaoLayout,tucaoListener);
            } else {
                // Hidden explicitly because row views are recycled and could still show tucaos
                // from an earlier item.
                tucaoLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setTucaoListener(TucaoListener tucaoListener) {
        this.tucaoListener = tucaoListener;
    }
}
