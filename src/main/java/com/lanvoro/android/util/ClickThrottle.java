/*
 * Lets one click through per second across the whole app, with one shared timestamp guarded by the
 * class lock.
 */
package com.lanvoro.android.util;

/**
 * 点击时间间隔
 */
public class ClickThrottle {

    private static long lastClickTime = 0;
    private static final long FIRE_INTERVAL = 1000;

    public synchronized static boolean isClickAllowed() {
        boolean allowed = false;
        long now = System.currentTimeMillis();
        if ((now - lastClickTime) >= FIRE_INTERVAL) {
            allowed = true;
        }

        // Denied clicks also move the timestamp. Clicks at 0, 600 and 1200 ms allow only the
        // first, because each gap is 600 ms, and the next one allowed is at least 1000 ms after
        // the last click.
        lastClickTime = now;
        return allowed;
    }
}
