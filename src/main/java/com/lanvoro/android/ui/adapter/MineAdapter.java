/*
 * Binds each entry into a row by putting its name in the text view and its image, as a drawable
 * resource, on the icon view.
 */
package com.lanvoro.android.ui.adapter;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.MineEntity;

import java.util.List;

public class MineAdapter extends BaseRecycleAdapter<MineEntity> {
    public MineAdapter(int layoutResId, List<MineEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageResource(R.id.iv_icon, item.getImage());
    }
}
