package com.lanvoro.android.entity;

import java.io.Serializable;

/**
 * 吐槽实体: one quick comment on a news item and how many readers support it.
 */
public class TucaoEntity implements Serializable {
    private String topic_id;
    private String content;
    private String likes_count;

    public String getTopic_id() {
        return topic_id;
    }

    public String getContent() {
        return content;
    }

    public String getLikes_count() {
        return likes_count;
    }
}
