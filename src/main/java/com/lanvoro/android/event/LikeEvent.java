/*
 * Event that carries an item's modId and topicId plus its like flag and like count, both kept as
 * strings, as in VideoShortEntity.
 */
package com.lanvoro.android.event;

public class LikeEvent {

    public String modId;
    public String topicId;
    public String isLikes;
    public String likesCount;

    public LikeEvent(String modId, String topicId, String isLikes, String likesCount) {
        this.modId = modId;
        this.topicId = topicId;
        this.isLikes = isLikes;
        this.likesCount = likesCount;
    }
}
