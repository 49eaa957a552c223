/*
 * Receives version text, a download URL string or a VersionEntity, plus a call to hide the update
 * UI.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.VersionEntity;

public interface UpdateView {
    void showNewVersion(String version);
    void showDownloadUrl(String url);
    void showVersion(VersionEntity versionEntity);
    void hideUpdate();
}
