package com.lanvoro.android.util;

/**
 * Settings of the Qupai video upload.
 */
public class RecordConfig {

    /**
     * Upload token of the video cloud; set once it has been granted.
     */
    public static String accessToken;
    /**
     * 0: the uploaded video is public.
     */
    public static int status = 0;
    public static String tagsKey = "tags";
    public static String descriptionKey = "description";
}
