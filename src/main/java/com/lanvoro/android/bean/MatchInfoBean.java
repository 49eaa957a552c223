/*
 * Holds one match's id, stat, name and timestamps as strings, while icon, start time, end time and
 * description are typed as Object, and MatchBean exposes it through match_info.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

public class MatchInfoBean implements Serializable {

    private String id;
    private String stat;
    private String matchName;
    /**
     * The four Object fields accept any value, so readers must test the runtime type with
     * instanceof before casting or a ClassCastException follows. Java serialization of this bean
     * throws NotSerializableException if one of them holds a value that is not Serializable.
     */
    private Object matchIcon;
    private Object startTime;
    private Object endTime;
    private Object desc;
    private String created_at;
    private String updated_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public Object getMatchIcon() {
        return matchIcon;
    }

    public void setMatchIcon(Object matchIcon) {
        this.matchIcon = matchIcon;
    }

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getDesc() {
        return desc;
    }

    public void setDesc(Object desc) {
        this.desc = desc;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

}
