package com.lanvoro.android.ui.album.presenter;

public interface AlbumFoldPresenter {
    /** The folders holding device images, each with its count and newest image. */
    void loadFolders();
}
