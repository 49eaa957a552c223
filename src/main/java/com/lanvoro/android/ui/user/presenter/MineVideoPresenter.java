package com.lanvoro.android.ui.user.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.lanvoro.android.http.RefreshEnum;

/**
 * The signed-in user's own videos: list, delete, and the recorder's result.
 */
public interface MineVideoPresenter {
    void loadVideos(RefreshEnum refreshEnum);

    void deleteVideo(int videoId);

    /** The recorded video as VideoEditActivity's extras: VideoUrl, Thumbnail, time. */
    Bundle parseEditResult(Intent data);
}
