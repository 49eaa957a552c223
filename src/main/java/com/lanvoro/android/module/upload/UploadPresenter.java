package com.lanvoro.android.module.upload;

public interface UploadPresenter {
    /** The cropped avatar is on disk: fetches an upload token for it. */
    void onAvatarSaved();

    void upload(String path, String token);
}
