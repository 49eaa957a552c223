/*
 * Base of the favorite entities, holding the fields they share: avatar, nickname, creation date,
 * module ID and topic ID, all as Strings. BbsModEntity, NewsModEntity and WeiBoModEntity add their
 * own fields on top of these. Because this class is Serializable, all three subclasses are too.
 */
package com.lanvoro.android.entity.favorite;

import java.io.Serializable;

public class ModEntity implements Serializable {
    private String avatar;
    private String nick_name;
    private String create_date;
    private String mod_id;
    private String topic_id;

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getMod_id() {
        return mod_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setMod_id(String mod_id) {
        this.mod_id = mod_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}
