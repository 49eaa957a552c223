package com.lanvoro.android.ui.user.view;

import com.lanvoro.android.entity.VersionEntity;

/**
 * The settings screen.
 */
public interface SettingView {
    void setAppName(String appName);

    void setAppVersion(String appVersion);

    void setCacheSize(String cache);

    void showVersionDialog(VersionEntity entity);

    void showLatestVersionToast();

    void showLoading();

    void hideLoading();

    void finishWithResult();
}
