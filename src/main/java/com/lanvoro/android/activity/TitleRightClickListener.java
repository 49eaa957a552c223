package com.lanvoro.android.activity;

import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * The title bar's share button of the weibo page: shares the page's title.
 */
class TitleRightClickListener implements View.OnClickListener {

    private final ContextWeiboActivity activity;

    TitleRightClickListener(ContextWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(String.valueOf(activity.getTitle()));
        oks.show(activity);
    }
}
