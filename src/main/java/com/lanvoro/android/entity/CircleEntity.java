/*
 * Serializable string record describing a group: its id, a sort key, name, introduction, subtitle
 * and picture URL. Each accessor reads or writes one field directly with no checks. The sort key
 * is held as a string, so comparing it as-is orders text rather than numbers; for example, "10"
 * sorts before "9".
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

public class CircleEntity implements Serializable
{
    private String tg_id;
    private String index_sort;
    private String group_name;
    private String name_intro;
    private String subtitle;
    private String pic_url;
    public String getGroup_name() {
        return group_name;
    }
    public String getIndex_sort() {
        return index_sort;
    }
    public String getName_intro() {
        return name_intro;
    }
    public String getPic_url() {
        return pic_url;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public String getTg_id() {
        return tg_id;
    }
    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
    public void setIndex_sort(String index_sort) {
        this.index_sort = index_sort;
    }
    public void setName_intro(String name_intro) {
        this.name_intro = name_intro;
    }
    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public void setTg_id(String tg_id) {
        this.tg_id = tg_id;
    }
    
}
