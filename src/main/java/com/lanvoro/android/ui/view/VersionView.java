/*
 * Version check contract that shows a VersionEntity, status text, messages and errors by resource
 * id, and download progress with its max. It also dismisses a dialog and exposes a support
 * FragmentManager.
 */
package com.lanvoro.android.ui.view;

import android.support.v4.app.FragmentManager;

import com.lanvoro.android.entity.VersionEntity;

public interface VersionView {
    void showVersionInfo(VersionEntity versionEntity);
    void showStatusText(int txtResId);
    void dismissDialog();
    void showMessageRes(int msgResId);
    void showErrorRes(int errResId);
    void setDownloadProgress(int progress);
    void setMaxProgress(int max);
    FragmentManager getFragmentManager();
}
