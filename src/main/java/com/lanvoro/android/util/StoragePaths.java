/*
 * External-storage folders for APK downloads, image updates, images and voice recordings. They are
 * computed once when the class loads and end with a slash, so a file name can be appended
 * directly.
 */
package com.lanvoro.android.util;

import android.os.Environment;

/**
 * 路径工具类
 */
public class StoragePaths {

    public static final String APK_DIR = Environment.getExternalStorageDirectory() + "/trex/apk/";

    public static final String IMAGE_UPDATE_DIR = Environment.getExternalStorageDirectory() + "/trex/image/update/";

    public static final String imageDir = Environment.getExternalStorageDirectory() + "/trex/image/";

    public static final String VOICE_RECORD_DIR = Environment.getExternalStorageDirectory() + "/trex/voice/record/";
}
