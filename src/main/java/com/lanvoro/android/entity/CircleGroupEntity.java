/*
 * Carries one circle group's display data as plain strings with getters and setters, and is
 * Serializable so an instance can be passed whole between components. No field is parsed or
 * validated: counts and sort keys stay text, and each field is null until its setter runs.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

/**
 * 圈子主题实体
 */

public class CircleGroupEntity implements Serializable{

    private String tg_id;
    private String group_name;
    private String pic_url;
    private String name_intro;
    /**
     * Held as text, so a caller must parse it before doing arithmetic or a numeric comparison.
     */
    private String comment_count;
    private String subtitle;
    /**
     * Also text, so comparing these values as strings gives string order, where "10" sorts before
     * "9".
     */
    private String index_sort;

    public String getComment_count() {
        return comment_count;
    }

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

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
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
