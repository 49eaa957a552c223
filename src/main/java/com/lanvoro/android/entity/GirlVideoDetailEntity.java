/*
 * Extends the video record with four UserStatusEntity values named comment, likes, collection and
 * commiserate. One object therefore carries both the inherited GirlVideoEntity fields and these
 * status entries. Because the parent is Serializable this class is too, so UserStatusEntity must
 * be serializable whenever an instance with these fields set is serialized.
 */
package com.lanvoro.android.entity;

public class GirlVideoDetailEntity  extends GirlVideoEntity {
    private UserStatusEntity comment;
    private UserStatusEntity likes;
    private UserStatusEntity collection;
    private UserStatusEntity commiserate;
    

    public UserStatusEntity getComment() {
        return comment;
    }
    public UserStatusEntity getLikes() {
        return likes;
    }
    public UserStatusEntity getCollection() {
        return collection;
    }
    public UserStatusEntity getCommiserate() {
        return commiserate;
    }
    public void setComment(UserStatusEntity comment) {
        this.comment = comment;
    }
    public void setLikes(UserStatusEntity likes) {
        this.likes = likes;
    }
    public void setCollection(UserStatusEntity collection) {
        this.collection = collection;
    }
    public void setCommiserate(UserStatusEntity commiserate) {
        this.commiserate = commiserate;
    }
    
}
