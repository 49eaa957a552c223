package com.lanvoro.android.mvp.presenter;

/**
 * Likes and favorites of one item, given by its mod_id and topic_id.
 */
public interface ActionPresenter {
    /** status "1" likes, "0" takes the like back. */
    void like(String modId, String topicId, String status);

    void addFavorite(String modId, String topicId);

    void cancelFavorite(String modId, String topicId);
}
