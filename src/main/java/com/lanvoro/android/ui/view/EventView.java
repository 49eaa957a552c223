/*
 * Receives event lists with reFresh and hasMore flags, plus a call to hide refreshing.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.EventEntity;

import java.util.List;

public interface EventView {
    void showEvents(List<EventEntity> eventEntityList, boolean reFresh, boolean hasMore);
    void hideRefresh();
}
