/*
 * Shows a course's runes in a list, with an icon loaded from its URL and the rune name, using the
 * shared icon-and-name row layout.
 */
package com.lanvoro.android.adapter.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.adapter.ItemsAdapter;
import com.lanvoro.android.bean.RuneBean;
import com.lanvoro.android.util.ImageLoader;

import java.util.List;

/**
 * The runes of a course in a list: icon and name.
 */
public class RuneAdapter extends ItemsAdapter<RuneBean> {

    public RuneAdapter(Context context, List<RuneBean> runes) {
        super(context, runes, R.layout.old_item_icon_name);
    }

    @Override
    protected void bind(View view, RuneBean rune) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(rune.getName());
        // The icon is requested on every bind, so a reused row gets the current rune's image.
        ImageLoader.loadImageUrl(context, rune.getIcon(), (ImageView) view.findViewById(R.id.iv_icon));
    }
}
