/*
 * Holds one event's title, picture and link, start, end and creation dates, and two status fields,
 * all as strings behind plain accessors, and is Serializable. No date is parsed and no status is
 * interpreted here, so each field is null until set.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

/**
 * 活动实体
 */
public class EventEntity implements Serializable {

    /**
     * event_active and event_removed are independent text fields; nothing here relates one to the
     * other or to the dates.
     */
    private String event_active;
    /**
     * Dates are raw text, so ordering them or checking them against the current time requires the
     * caller to parse them in the format the data uses.
     */
    private String event_start_date;
    private String create_date;
    private String event_end_date;
    private String event_id;
    private String event_title;
    private String event_pic;
    private String event_url;
    private String event_removed;

    public String getCreate_date() {
        return create_date;
    }

    public String getEvent_active() {
        return event_active;
    }

    public String getEvent_end_date() {
        return event_end_date;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_pic() {
        return event_pic;
    }

    public String getEvent_removed() {
        return event_removed;
    }

    public String getEvent_start_date() {
        return event_start_date;
    }

    public String getEvent_title() {
        return event_title;
    }

    public String getEvent_url() {
        return event_url;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setEvent_active(String event_active) {
        this.event_active = event_active;
    }

    public void setEvent_end_date(String event_end_date) {
        this.event_end_date = event_end_date;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setEvent_pic(String event_pic) {
        this.event_pic = event_pic;
    }

    public void setEvent_removed(String event_removed) {
        this.event_removed = event_removed;
    }

    public void setEvent_start_date(String event_start_date) {
        this.event_start_date = event_start_date;
    }

    public void setEvent_title(String event_title) {
        this.event_title = event_title;
    }

    public void setEvent_url(String event_url) {
        this.event_url = event_url;
    }
}
