package com.lanvoro.android.mvp.view;

import com.lanvoro.android.entity.IntegralInfoEntity;

/**
 * The points tasks and the points left.
 */
public interface IntegralInfoView {
    void showIntegralInfo(IntegralInfoEntity entity);

    void showError(String message, boolean networkError);
}
