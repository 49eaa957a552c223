/*
 * Names where a match recording can be found: a platform, a room id on it and a video id, all
 * stored as strings with getters and setters. Nothing here checks that they are present or build
 * an address from them.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * A recorded video of a match: platform, room and video ids.
 */
public class MatchVedioBean implements Serializable {

    private String platform;
    private String room_id;
    private String vid;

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

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
