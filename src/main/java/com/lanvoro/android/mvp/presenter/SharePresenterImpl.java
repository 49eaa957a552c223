package com.lanvoro.android.mvp.presenter;

import com.lanvoro.android.util.ShareHelper;

public class SharePresenterImpl implements SharePresenter {

    /** The mod_id of each share type: news, video, girl video. */
    private static final String[] MOD_IDS = {"10", "7", "16"};

    @Override
    public void share(String id, String title, String imageUrl, int type) {
        new ShareHelper().showShare(MOD_IDS[type], id, title, imageUrl);
    }
}
