/*
 * Receives event entities, pages of circle groups with isMore and hasMore flags, and a signal that
 * loading finished.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.CircleGroupEntity;
import com.lanvoro.android.entity.EventEntity;

import java.util.List;

public interface CircleGroupView {
    void showEventList(List<EventEntity> eventEntityList);

    void showCircleGroups(List<CircleGroupEntity> circleGroupEntities, boolean isMore, boolean hasMore);

    void finishLoading();
}
