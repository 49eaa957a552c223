/*
 * Carries one entry of MatchBean's agenda_live list as five text fields.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class MatchLiveBean implements Serializable {

    /**
     * agenda_id has the same name as the field in MatchAgendaSqeBean, but neither class checks
     * that the values match.
     */
    private String agenda_id;
    /**
     * begin_time and end_time are plain strings, and nothing checks their format or that one comes
     * before the other, so comparisons need parsing first.
     */
    private String begin_time;
    private String end_time;
    private String platform;
    private String room_id;

    public String getAgenda_id() {
        return agenda_id;
    }

    public void setAgenda_id(String agenda_id) {
        this.agenda_id = agenda_id;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

}
