package com.lanvoro.android.ui.detail.presenter;

/**
 * Quick comments ("tucao") on a news item: list, add, and support one.
 */
public interface DetailModel {
    void loadTucaos(String modId, String newsId);

    void addTucao(String modId, String newsId, String content);

    void support(String modId, String newsId, String topicId, int likeCount);
}
