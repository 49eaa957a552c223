/*
 * Reads and writes single values in the app's private SharedPreferences file. Each call fetches
 * the preferences from the Context, and each put commits at once. The getString and getBoolean
 * forms are shorthands for getString2 and getBoolean2.
 */
package com.lanvoro.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    /**
     * Public and not final: every read and write uses whatever file name this holds at the time of
     * the call.
     */
    public static String PREFS_NAME = "Lanvoro";


    public static boolean putString(Context context, String prefKey, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(prefKey, value);
        // commit writes to disk before returning, and returns false if the write failed, so this
        // blocks the calling thread.
        return editor.commit();
    }

    public static boolean putBoolean(Context context, String prefKey, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(prefKey, value);
        return editor.commit();
    }

    public static String getString2(Context context, String prefKey, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        return settings.getString(prefKey, defaultValue);
    }

    public static String getString(Context context, String prefKey) {
        // Returns null when the key has never been written.
        return getString2(context, prefKey, null);
    }

    public static boolean getBoolean(Context context, String prefKey, boolean defaultValue) {
        return getBoolean2(context, prefKey, defaultValue);
    }

    public static boolean getBoolean2(Context context, String prefKey, boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        return settings.getBoolean(prefKey, defaultValue);
    }

}
