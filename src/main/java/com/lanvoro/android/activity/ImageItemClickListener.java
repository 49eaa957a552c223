package com.lanvoro.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvoro.android.ui.album.ImageShowActivity;

import java.util.ArrayList;

/**
 * A tap on a picture of the weibo opens the pictures full screen at that one.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {

    private final ContextWeiboActivity activity;
    private final ArrayList<String> images;

    ImageItemClickListener(ContextWeiboActivity activity, ArrayList<String> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startActivity(new Intent(activity, ImageShowActivity.class)
                .putExtra("images", images).putExtra("position", position).putExtra("tag", 0));
    }
}
