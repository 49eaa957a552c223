package com.lanvoro.android.ui.album.view;

import java.util.List;

public interface AlbumView {
    /** Paths of device images, newest first. */
    void showImages(List<String> images);
}
