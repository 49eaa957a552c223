package com.lanvoro.android.event;

import com.lanvoro.android.entity.TucaoEntity;

import java.util.List;

public class TucaoEvent {

    public String modId;
    public String newsId;
    public List<TucaoEntity> commiserates;

    public TucaoEvent(String modId, String newsId, List<TucaoEntity> commiserates) {
        this.modId = modId;
        this.newsId = newsId;
        this.commiserates = commiserates;
    }

    /**
     * A tucao typed in the input dialog; TucaoFragment reads the text from modId.
     */
    public TucaoEvent(String content) {
        this.modId = content;
    }
}
