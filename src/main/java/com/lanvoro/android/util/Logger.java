/*
 * Writes to the system log under one shared tag, and only after debugEnabled has been set to true;
 * by default both methods do nothing.
 */
package com.lanvoro.android.util;

import android.util.Log;

public class Logger {
    public static boolean debugEnabled = false;

    public static void logDebug(String message) {
        if (debugEnabled) {
            Log.d("T-REX_LOGGING", message);
        }
    }

    public static void logError(String message) {
        if (debugEnabled) {
            Log.e("T-REX_LOGGING", message);
        }
    }


}
