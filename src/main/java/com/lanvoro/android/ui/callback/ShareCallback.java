package com.lanvoro.android.ui.callback;

/**
 * Share events. shareContent carries the full payload, shareTo only platform and type.
 */
public interface ShareCallback {

    void shareTo(String platform, int type);

    void shareContent(String icon, String title, String url, String content, String platform, int type);

    void onShareResult(String mod_id, String data_id);
}
