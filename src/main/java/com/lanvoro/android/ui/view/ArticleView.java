/*
 * Adds article title, body text, an image URL list, refresh and a ContentHelper accessor to
 * BaseView's loading toggles.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.tool.audio.ContentHelper;

import java.util.List;

public interface ArticleView extends BaseView{

    void setArticleTitle(String title);
    ContentHelper getHelper();
    void refresh();
    String getArticleContent();
    List<String> getImageUrls();
}
