/*
 * Builds the backend share link for one post and hands it, with the title and image, to ShareSDK's
 * one-key share panel.
 */
package com.lanvoro.android.util;

import com.lanvoro.android.App;
import com.lanvoro.android.R;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Opens the ShareSDK share panel for one post; the link is the backend's share page for it.
 */
public class ShareHelper {

    public void showShare(String modId, String topicId, String title, String imageUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("mod_id", modId);
        params.put("topic_id", topicId);
        // Gives api_base_url + "share" with mod_id and topic_id as an encoded query, e.g.
        // "...share?mod_id=3&topic_id=7", with the pair order following the HashMap. The same link
        // then serves as the title link, the page link and the site link.
        String url = UrlBuilder.build(App.getInstance().getString(R.string.api_base_url) + "share", params);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(title);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setSite(App.getInstance().getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.show(App.getInstance());
    }
}
