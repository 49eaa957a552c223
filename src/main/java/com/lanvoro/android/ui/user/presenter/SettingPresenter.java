package com.lanvoro.android.ui.user.presenter;

/**
 * App name and version, the cache, the version check and logging out.
 */
public interface SettingPresenter {
    void loadAppInfo();

    void clearCache();

    void checkVersion();

    void logout();
}
