package com.lanvoro.android.activity;

import android.os.AsyncTask;

/**
 * Started when the player opens; when done it asks for the play address, whose reply starts
 * playback and the danmaku.
 */
class FetchDanmakuTask extends AsyncTask<Void, Void, Void> {

    private final VedioPlayActivity activity;

    FetchDanmakuTask(VedioPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.loadVideoInfo();
    }
}
