/*
 * Stores a tag name and type as plain strings with getter and setter pairs, with no check on
 * either value.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * A tag related to an entry.
 */
public class RelatedBean implements Serializable {

    private String tag_name;
    private String type;

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
