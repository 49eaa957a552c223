package com.lanvoro.android.ui.album.presenter;

public interface AlbumPresenter {
    /** The newest images of the device, at most count. */
    void loadImages(int count);

    /** The images of one folder, newest first. */
    void loadFolderImages(String path);
}
