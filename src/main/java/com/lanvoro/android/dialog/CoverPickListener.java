package com.lanvoro.android.dialog;

/**
 * The host of PhotoDialogFragment: takes a photo with the camera or picks one from the album.
 */
public interface CoverPickListener {
    void onTakePhoto();

    void onPickAlbum();
}
