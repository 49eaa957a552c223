/*
 * Customizes a one-key share so that every platform receives the same text, the title fixed at
 * construction, whatever text the share dialog had prepared.
 */
package com.lanvoro.android.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * Gives every platform the video's title as the shared text.
 */
class ShareContentCallback implements ShareContentCustomizeCallback {

    private final String title;

    ShareContentCallback(ContextVedioActivity activity, String title) {
        this.title = title;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        // Overwrites any text already in the params, the same way for every platform.
        paramsToShare.setText(title);
    }
}
