/*
 * Event that names one item by modId and topicId, the pair that loadComments and addComment take.
 */
package com.lanvoro.android.event;

public class CommentCountEvent {

    public String modId;
    public String topicId;

    public CommentCountEvent(String modId, String topicId) {
        this.modId = modId;
        this.topicId = topicId;
    }
}
