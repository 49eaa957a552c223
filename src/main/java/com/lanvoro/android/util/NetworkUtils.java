/*
 * Answers connectivity questions from the active network that the system ConnectivityManager
 * reports. Every check falls back to false when there is no manager or no active network, and
 * isLocalUrl looks only at how a string begins.
 */
package com.lanvoro.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvoro.android.App;

public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Uses the application instance as the context, so callers without a Context can still check
     * connectivity.
     */
    public static boolean isConnected() {
        return isNetworkAvailable(App.getInstance());
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * A file path or file/content uri, not a network stream.
     */
    public static boolean isLocalUrl(String url) {
        return url != null && (url.startsWith("/") || url.startsWith("file:") || url.startsWith("content:"));
    }
}
