package com.lanvoro.android.entity;

import java.io.Serializable;

/**
 * 视频列表实体
 */

public class VideoEntity implements Serializable {

    private String video_id;
    private String mod_id;
    private String title;
    private String imgurl;
    private String createdate;
    private String sourceurl;
    private String videourl;

    public String getVideo_id() {
        return video_id;
    }

    public String getMod_id() {
        return mod_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public String getVideourl() {
        return videourl;
    }
}
