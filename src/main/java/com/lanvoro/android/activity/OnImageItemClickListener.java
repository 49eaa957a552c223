package com.lanvoro.android.activity;

import android.content.Intent;
import android.view.View;

import com.lanvoro.android.adapter.ImageAdapter;

/**
 * A tap on the add tile of a new post's pictures opens the photo picker for one picture
 * (request 103); a tap on a picked picture takes it out again.
 */
class OnImageItemClickListener implements ImageAdapter.OnItemClickListener {

    private final CirleAddActivity activity;

    OnImageItemClickListener(CirleAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == activity.imagePaths.size()) {
            activity.startActivityForResult(new Intent(activity, DialogPhotoAvtivity.class).putExtra("tag", 1), 103);
        } else {
            activity.imagePaths.remove(position);
            activity.imageAdapter.setData(activity.imagePaths);
        }
    }
}
