/*
 * One row of the user's like list from getMyLikesList. It extends MultiItemEntity, so each parsed
 * row can also be given an itemType that picks its layout.
 */
package com.lanvoro.android.entity;

/**
 * 我的点赞列表实体: info holds the liked item.
 */

public class MineLikeListEntity extends MultiItemEntity {

    private String topic_id;
    private String mod_id;
    private LikeInfoEntity info;

    public String getTopic_id() {
        return topic_id;
    }

    public String getMod_id() {
        return mod_id;
    }

    public LikeInfoEntity getInfo() {
        return info;
    }
}
