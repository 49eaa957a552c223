/*
 * Shows photos given as file-path strings, with an optional add-photo tile. Each string is wrapped
 * in a File and loaded into iv_photo; after setCanAdd(true), the last position shows
 * icon_add_photo instead, whatever string it holds.
 */
package com.lanvoro.android.ui.main.bbs.widget.adapter;

import android.content.Context;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends BaseRecycleViewAdapter<String>{

	private boolean showAddButton;

	public PhotoAdapter(Context context, int layoutId, List<String> list) {
		super(context, layoutId, list);
	}

	@Override
	protected void convert(BaseViewHolder holder, String item) {
		if(showAddButton){
			// With the add button on and five items, positions 0 to 3 show their files and
			// position 4 shows the add icon.
			if(holder.getAdapterPosition() == getItemCount()-1){
				holder.setImageResource(R.id.iv_photo, R.mipmap.icon_add_photo);
			}else{
				holder.setImageFile(R.id.iv_photo, new File(item));
			}
		}else{
			holder.setImageFile(R.id.iv_photo, new File(item));
		}
	}

	public void setCanAdd(boolean isShow){
		this.showAddButton = isShow;
	}

}
