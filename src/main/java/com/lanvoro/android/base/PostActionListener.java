package com.lanvoro.android.base;

import com.lanvoro.android.entity.UserStatusEntity;

/**
 * Like and favorite taps on a post row: the row's current status (may be null), its adapter
 * position and the post's mod_id and topic_id.
 */
public interface PostActionListener {
    void onLikeClick(UserStatusEntity status, int position, String modId, String topicId);

    void onFavoriteClick(UserStatusEntity status, int position, String modId, String topicId);
}
