/*
 * Read-only holder of a liked item's fields: every field is a string with a getter and no setter,
 * so the class itself never fills them.
 */
package com.lanvoro.android.entity;

/**
 * 点赞内容实体: circle posts fill the topic_* fields, news and videos title, image and imgurl.
 */

public class LikeInfoEntity {

    private String mod_id;
    private String nick_name;
    private String avatar;
    /**
     * createdate and create_date are separate fields; neither getter falls back to the other, so a
     * reader may need to try both.
     */
    private String createdate;
    private String create_date;
    private String topic_title;
    private String title;
    private String topic_url;
    private String image;
    private String video_pic;
    private String imgurl;
    private String voice_time;

    public String getMod_id() {
        return mod_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_url() {
        return topic_url;
    }

    public String getImage() {
        return image;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getVoice_time() {
        return voice_time;
    }
}
