package com.lanvoro.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/** Shows the battery level in the player's controller. */
class BatteryReceiver extends BroadcastReceiver {

    private final VedioPlayActivity activity;

    BatteryReceiver(VedioPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        activity.batteryLevel = level * 100 / (scale > 0 ? scale : 100) + "%";
        activity.updateBatteryLevel();
    }
}
