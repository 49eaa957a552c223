package com.lanvoro.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the picked album folder back to the opening screen (extra "folder") and closes.
 */
class FolderItemClickListener implements AdapterView.OnItemClickListener {
    private final LocalImageFoldActivity activity;

    FolderItemClickListener(LocalImageFoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("folder", activity.imageFolders.get(position)));
        activity.finish();
    }
}
