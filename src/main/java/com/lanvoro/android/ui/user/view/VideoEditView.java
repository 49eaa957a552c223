package com.lanvoro.android.ui.user.view;

/**
 * The video publish form: upload progress and outcome; the callbacks may come off the main thread.
 */
public interface VideoEditView {
    void showToast(String msg);

    void onProgress(String percent, long current, long total);

    void onUploadSuccess();

    void onServerFailed();

    void onUploadFailed();

    /** "AUTH" for a verification video, else null. */
    String getType();
}
