package com.lanvoro.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A login or follow change elsewhere: reloads the channel page's header. */
class FlagReceiver extends BroadcastReceiver {

    private final AnchorActivity activity;

    FlagReceiver(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadAnchor(true);
    }
}
