/*
 * Binds each event row: a state icon chosen from the event's active flag, and a picture sized from
 * the screen width and loaded from the event's picture URL.
 */
package com.lanvoro.android.ui.main.event;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.util.ScreenUtils;

import java.util.List;

/**
 * 活动列表适配器
 */
public class EventListAdapter extends BaseRecycleViewAdapter<EventEntity> {
    public EventListAdapter(Context context, int layoutId, List<EventEntity> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, EventEntity item) {
        // "-1" selects icon_event_finish, "0" selects icon_event_notstart, and any other value
        // selects icon_event_process.
        holder.setImageResource(R.id.iv_state, item.getEvent_active().equals("-1") ?
                R.mipmap.icon_event_finish : item.getEvent_active().equals("0") ? R.mipmap.icon_event_notstart : R.mipmap.icon_event_process);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        //根据屏幕宽度显示高度
        ImageView ivEvent = (ImageView) holder.getView(R.id.iv_pic);
        Logger.logDebug((screenWidth - DensityUtils.dip2px(context, 10.0F)) + "----" + (screenWidth - DensityUtils.dip2px(context, 10.0F)) * 25 / 73);
        // Width is the screen width less 10dp in pixels, and height is that width times 25/73 with
        // integer division. For example, 1080 px less 30 px gives 1050 by 359.
        ivEvent.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth - DensityUtils.dip2px(context, 10.0F), (screenWidth - DensityUtils.dip2px(context, 10.0F)) * 25 / 73));
        ImageLoader.loadImageUrl(context, item.getEvent_pic(), ivEvent);
    }
}
