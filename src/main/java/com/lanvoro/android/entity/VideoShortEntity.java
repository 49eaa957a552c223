/*
 * Reply of getVideoInfo for one short video: the uploader (uid, avatar, nick_name), the video
 * (title, videourl, imgurl, createdate) and its like state. Every value is a string, likes_count
 * and is_likes included, so callers parse or compare them as text; a field the reply lacks stays
 * null.
 */
package com.lanvoro.android.entity;

/**
 * 短视频详情实体
 */

public class VideoShortEntity {

    private String uid;
    private String avatar;
    private String nick_name;
    private String createdate;
    private String title;
    private String videourl;
    private String imgurl;
    private String likes_count;
    private String is_likes;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getTitle() {
        return title;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getLikes_count() {
        return likes_count;
    }

    public String getIs_likes() {
        return is_likes;
    }
}
