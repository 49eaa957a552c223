package com.lanvoro.android.ui.user.view;

import com.lanvoro.android.entity.FansEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * The fans list, best givers of points first.
 */
public interface MineFansView {
    void showFans(RefreshEnum refreshEnum, List<FansEntity> fans, boolean hasMore);

    void showError(String msg, int code);

    void showLoading();

    void hideLoading();
}
