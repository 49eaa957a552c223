package com.lanvoro.android.ui.user.presenter;

import java.io.File;

/**
 * Publishes a recorded video: title check, then upload of video and cover with progress.
 */
public interface VideoEditPresenter {
    boolean checkTitle(String title);

    void uploadVideo(File video, File cover, String title, long duration);
}
