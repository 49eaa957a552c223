/*
 * Serializable record of one card, holding an id, title, content, creation date, deletion flag,
 * open count, points needed and open flag, all as strings. It extends ListEntity, so it can be
 * used wherever that base type is expected. Getters and setters access the fields directly with no
 * checks.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

public class MineCardEntity extends ListEntity implements Serializable
{
    private String card_id;
    private String content;
    private String create_date;
    private String title;
    /**
     * isdeleted and is_open are flags stored as text, so callers compare string values rather than
     * booleans, and the allowed values are not defined in this class.
     */
    private String isdeleted;
    private String open_num;
    private String need_point;
    private String is_open;
    
    public String getCard_id() {
        return card_id;
    }
    public String getContent() {
        return content;
    }
    public String getCreate_date() {
        return create_date;
    }
    public String getIs_open() {
        return is_open;
    }
    public String getIsdeleted() {
        return isdeleted;
    }
    public String getNeed_point() {
        return need_point;
    }
    public String getOpen_num() {
        return open_num;
    }
    public String getTitle() {
        return title;
    }
    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }
    public void setIsdeleted(String isdeleted) {
        this.isdeleted = isdeleted;
    }
    public void setNeed_point(String need_point) {
        this.need_point = need_point;
    }
    public void setOpen_num(String open_num) {
        this.open_num = open_num;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    
}
