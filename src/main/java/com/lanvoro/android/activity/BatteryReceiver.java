/*
 * Turns battery broadcasts into a percentage text and hands it to the player screen it was built
 * for. It stores the text on that screen and then asks the screen to redraw it.
 */
package com.lanvoro.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/** Shows the battery level in the player's controller (the video player's or the live player's). */
class BatteryReceiver extends BroadcastReceiver {

    private final VedioPlayActivity activity;
    private final VedioLiveActivity liveActivity;

    BatteryReceiver(VedioPlayActivity activity) {
        this.activity = activity;
        this.liveActivity = null;
    }

    BatteryReceiver(VedioLiveActivity activity) {
        this.activity = null;
        this.liveActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Uses integer maths, with a fallback scale of 100 when the broadcast gives none or zero.
        // For example, level 45 of scale 200 gives 4500 / 200 = "22%".
        String batteryLevel = level * 100 / (scale > 0 ? scale : 100) + "%";
        if (activity != null) {
            activity.batteryLevel = batteryLevel;
            activity.updateBatteryLevel();
        } else {
            liveActivity.batteryLevel = batteryLevel;
            liveActivity.updateBatteryLevel();
        }
    }
}
