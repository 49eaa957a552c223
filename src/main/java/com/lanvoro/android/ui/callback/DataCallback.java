/*
 * Delivers loaded data as one to five string values, from a bare key up to key, type, platform,
 * position and target.
 */
package com.lanvoro.android.ui.callback;

public interface DataCallback {

    void onDataLoaded(String key);

    void onDataPair(String type, String key);

    void onDataDetails(String key, String type, String platform, String pos, String target);

    void onDataTriple(String key, String type, String value);

    void onDataUpdated(String key, String type);
}
