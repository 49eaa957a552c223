/*
 * Event that names one item by the mod_id and topic_id pair the like calls use.
 */
package com.lanvoro.android.event;

public class CancelLikeEvent {

    public String modId;
    public String topicId;

    public CancelLikeEvent(String modId, String topicId) {
        this.modId = modId;
        this.topicId = topicId;
    }
}
