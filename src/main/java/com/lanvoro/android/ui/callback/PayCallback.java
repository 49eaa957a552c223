package com.lanvoro.android.ui.callback;

/**
 * Publishing a post: plain, with a voice clip, or with a video. All values are passed as strings.
 */
public interface PayCallback {

    void publish(String type, String groupId);

    void publish(String type, String groupId, String voicePath, String voiceDuration);

    void publish(String type, String groupId, String videoPath, String cover, String videoDuration);

}
