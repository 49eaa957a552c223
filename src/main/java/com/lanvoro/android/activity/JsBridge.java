package com.lanvoro.android.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.lanvoro.android.ui.album.ImageShowActivity;

import java.util.ArrayList;

/**
 * The page's script calls openImage with a tapped picture's address: it opens full screen.
 */
class JsBridge {

    private final ContextWeiboActivity activity;

    JsBridge(ContextWeiboActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openImage(String img) {
        ArrayList<String> images = new ArrayList<>();
        images.add(img);
        activity.startActivity(new Intent(activity, ImageShowActivity.class).putExtra("images", images).putExtra("tag", 0));
    }
}
