/*
 * Stores a tag's id and name, both strings, with getter and setter pairs and no validation.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * A tag of a course.
 */
public class TagBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
