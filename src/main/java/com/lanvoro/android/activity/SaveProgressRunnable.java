/*
 * Records the player's position in the stored watch history entry when run.
 */
package com.lanvoro.android.activity;

import com.lanvoro.android.db.dao.FavoriteDbManager;
import com.lanvoro.android.db.entity.CurrentInfo;

/** Stores where playback is in the watch history, so the video resumes there. */
class SaveProgressRunnable implements Runnable {

    private final VedioPlayActivity activity;
    private final long position;

    SaveProgressRunnable(VedioPlayActivity activity) {
        this.activity = activity;
        // The position is read when the object is built, not when it runs, so a later run saves
        // the position from that moment.
        this.position = activity.videoView.getCurrentPosition();
    }

    @Override
    public void run() {
        FavoriteDbManager db = FavoriteDbManager.getInstance(activity);
        CurrentInfo info = db.findById(Long.parseLong(activity.videoId));
        // Only an entry already stored for this video is updated; none is created.
        if (info != null) {
            info.setPosition(position);
            db.insert(info);
        }
    }
}
