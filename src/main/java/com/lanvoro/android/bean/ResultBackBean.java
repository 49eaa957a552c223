package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * The id of an entry just created.
 */
public class ResultBackBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
