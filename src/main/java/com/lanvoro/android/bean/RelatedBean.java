package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * A tag related to an entry.
 */
public class RelatedBean implements Serializable {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
