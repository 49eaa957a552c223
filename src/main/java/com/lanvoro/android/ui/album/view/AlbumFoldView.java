/*
 * Receives the image folders to show, each as a FoldEntity.
 */
package com.lanvoro.android.ui.album.view;

import com.lanvoro.android.entity.FoldEntity;

import java.util.List;

public interface AlbumFoldView {
    void showFolders(List<FoldEntity> folders);
}
