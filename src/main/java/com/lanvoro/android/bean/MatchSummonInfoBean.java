/*
 * A Serializable pair of a summoner spell's name and its icon, both stored as plain strings with
 * getters and setters.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * A summoner spell: name and icon.
 */
public class MatchSummonInfoBean implements Serializable {

    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
