package com.lanvoro.android.mvp.presenter;

/**
 * Tells the server the user did a points task (5 read news, 6 watched a video) and what was played.
 */
public interface PlayRecordPresenter {
    void reportTask(int type);

    void recordPlay(String modId, String topicId);
}
