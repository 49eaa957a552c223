/*
 * Receives each page of followed users, with the refresh state of that request and whether another
 * page may follow.
 */
package com.lanvoro.android.ui.user.view;

import com.lanvoro.android.entity.MineFocusEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * The users the signed-in user follows.
 */
public interface FocusView {
    void showEntities(List<MineFocusEntity> entities, RefreshEnum refreshEnum, boolean hasMore);

    void showLoading();

    void hideLoading();
}
