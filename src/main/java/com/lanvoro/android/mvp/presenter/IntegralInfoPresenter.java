package com.lanvoro.android.mvp.presenter;

/**
 * Loads the signed-in user's points tasks and points.
 */
public interface IntegralInfoPresenter {
    void loadIntegralInfo();
}
