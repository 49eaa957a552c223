/*
 * Adds the same three topic fields as BbsModEntity on top of ModEntity. Because the two classes
 * differ only in name, a caller can tell the two kinds of favorite apart by type alone.
 */
package com.lanvoro.android.entity.favorite;

public class WeiBoModEntity extends ModEntity {
    private String topic_url;
    private String topic_title;
    private String topic_content;

    public String getTopic_content() {
        return topic_content;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public String getTopic_url() {
        return topic_url;
    }

    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public void setTopic_url(String topic_url) {
        this.topic_url = topic_url;
    }
}
