package com.lanvoro.android.entity;

/**
 * 弹幕实体: video_time is the play position in milliseconds, as text.
 */

public class DanmakuEntity {

    private String content;
    private String video_time;

    public String getContent() {
        return content;
    }

    public String getVideo_time() {
        return video_time;
    }
}
