package com.lanvoro.android.ui.callback;

/**
 * Data events keyed by a string key, optionally with a type and value.
 */
public interface DataCallback {

    void onData(String key);

    void onDataType(String type, String key);

    void onDataShare(String key, String type, String platform, String pos, String target);

    void onDataValue(String key, String type, String value);

    void onDataChanged(String key, String type);
}
