/*
 * Holds a topic's URL, content, type, title and view count as mutable Strings, each with a getter
 * and setter. There is only the default constructor, so every field is null until it is set.
 */
package com.lanvoro.android.entity;

public class TopicInfoEntity {
    private String topic_url;
    private String topic_content;
    private String topic_type;
    private String topic_title;
    /**
     * Kept as text; parse it before any numeric comparison or sum.
     */
    private String viewcount;

    public String getTopic_content() {
        return topic_content;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public String getTopic_url() {
        return topic_url;
    }

    public String getViewcount() {
        return viewcount;
    }
    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }

    public void setTopic_url(String topic_url) {
        this.topic_url = topic_url;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }
}
