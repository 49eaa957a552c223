package com.lanvoro.android.activity;

import android.content.Intent;
import android.view.View;

/**
 * A tap on the circle a hot post came from opens that circle's list.
 */
class OnTagClickListener implements View.OnClickListener {

    private final CirleDetailActivity activity;

    OnTagClickListener(CirleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CirleListActivity.class).putExtra("genre", activity.source.getName()));
    }
}
