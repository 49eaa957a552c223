/*
 * One video of the lists that getVideosByCid and getUserVideos return, named by video_id and
 * mod_id, with title, imgurl, createdate, sourceurl and videourl strings. The fields are protected
 * rather than private, so subclasses can read them directly; this class only offers getters.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

/**
 * 视频列表实体
 */

public class VideoEntity implements Serializable {

    protected String video_id;
    protected String mod_id;
    protected String title;
    protected String imgurl;
    protected String createdate;
    protected String sourceurl;
    protected String videourl;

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
