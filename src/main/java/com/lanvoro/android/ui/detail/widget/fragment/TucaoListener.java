package com.lanvoro.android.ui.detail.widget.fragment;

/**
 * A tap on a tucao chip: the reader supports that tucao.
 */
public interface TucaoListener {
    void support(String modId, String newsId, String topicId, int likeCount);
}
