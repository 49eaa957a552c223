package com.lanvoro.android.activity;

import android.content.Intent;
import android.view.View;

/**
 * A tap on the tag a post belongs to: a general circle (normal) opens its list, any other tag
 * its channel page.
 */
class OnTagTypeClickListener implements View.OnClickListener {

    private final CirleDetailActivity activity;
    private final boolean normal;

    OnTagTypeClickListener(CirleDetailActivity activity, boolean normal) {
        this.activity = activity;
        this.normal = normal;
    }

    @Override
    public void onClick(View v) {
        String tag = activity.owner.getTag_name();
        activity.startActivity(normal ? new Intent(activity, CirleListActivity.class).putExtra("genre", tag)
                : new Intent(activity, AnchorActivity.class).putExtra("id", tag).putExtra("type", ""));
    }
}
