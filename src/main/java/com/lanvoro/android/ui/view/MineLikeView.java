/*
 * Receives MineLikeListEntity pages with isMore and hasMore flags, plus a call to hide the
 * loading-more state.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.MineLikeListEntity;

import java.util.List;

public interface MineLikeView {
    void showMineLikes(List<MineLikeListEntity> circleListEntities, boolean isMore, boolean hasMore);

    void hideLoadingMore();
}
