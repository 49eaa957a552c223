package com.lanvoro.android.bean;

import java.io.Serializable;

/**
 * One danmu: title is the play time in ms, content the text.
 */
public class DamnuBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
