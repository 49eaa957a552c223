package com.lanvoro.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvoro.android.adapter.list.FileGridAdapter;
import com.lanvoro.android.bean.FileBean;
import com.lanvoro.android.ui.album.ImageShowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a picture of the weibo or of a circle post opens the pictures full screen at that one.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {

    private final Activity activity;
    private final ArrayList<String> images;

    ImageItemClickListener(ContextWeiboActivity activity, ArrayList<String> images) {
        this.activity = activity;
        this.images = images;
    }

    /** The pictures of a circle post's files. */
    ImageItemClickListener(CirleDetailActivity activity, List<FileBean> files) {
        this.activity = activity;
        this.images = FileGridAdapter.urls(files);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startActivity(new Intent(activity, ImageShowActivity.class)
                .putExtra("images", images).putExtra("position", position).putExtra("tag", 0));
    }
}
