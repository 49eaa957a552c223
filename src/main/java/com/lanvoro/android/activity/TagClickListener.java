package com.lanvoro.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * A tap on a related tag of the video or weibo page opens that channel's page.
 */
class TagClickListener implements View.OnClickListener {

    private final Context context;
    private final String[] tags;
    private final int index;

    TagClickListener(Activity activity, Context context, String[] tags, int index) {
        this.context = context;
        this.tags = tags;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, AnchorActivity.class);
        intent.putExtra("id", tags[index]);
        intent.putExtra("type", "");
        context.startActivity(intent);
    }
}
