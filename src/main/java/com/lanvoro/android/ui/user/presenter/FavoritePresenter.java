package com.lanvoro.android.ui.user.presenter;

import com.lanvoro.android.entity.favorite.ModEntity;
import com.lanvoro.android.http.RefreshEnum;

/**
 * Loads the signed-in user's favorites of every kind and opens one.
 */
public interface FavoritePresenter {
    void loadData(RefreshEnum refreshEnum);

    void openDetail(ModEntity entity, int position);
}
