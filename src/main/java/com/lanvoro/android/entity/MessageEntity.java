/*
 * One entry of the user's message list as getFanMessages returns it: who acted (nick_name,
 * avatar), when (create_date), on which item (mod_id, info_id, img_url) and with what text. Every
 * value is a string with only a getter, so nothing here sets a field, and a field the reply lacks
 * stays null.
 */
package com.lanvoro.android.entity;

/**
 * 消息实体: message_type "3" is a like, info_id the liked or commented item.
 */

public class MessageEntity {

    private String info_id;
    private String mod_id;
    private String nick_name;
    private String avatar;
    private String create_date;
    private String img_url;
    private String message_type;
    private String content;

    public String getInfo_id() {
        return info_id;
    }

    public String getMod_id() {
        return mod_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getMessage_type() {
        return message_type;
    }

    public String getContent() {
        return content;
    }
}
