/*
 * Stores a source's name and url as plain strings with getter and setter pairs; the url's form is
 * never checked.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * Where an entry comes from.
 */
public class SourceBean implements Serializable {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
