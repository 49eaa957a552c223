/*
 * A Serializable holder of the channel's tag name and tag id, as plain strings with getters and
 * setters.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * The channel an entry belongs to.
 */
public class OwnerBean implements Serializable {

    private String tag_name;
    private String tag_id;

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }
}
