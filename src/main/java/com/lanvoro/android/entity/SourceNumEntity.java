/*
 * Holds four true/false flags for collection, likes, commiserate and comment. They are set through
 * one of two constructors and can be changed through setters.
 */
package com.lanvoro.android.entity;

public class SourceNumEntity {
    //收藏
    private boolean collection;
    //赞
    private boolean likes;
    //吐槽
    private boolean commiserate;
    //评论
    private boolean comment;

    /**
     * This three-argument form skips commiserate, which then keeps Java's default of false. For
     * example, new SourceNumEntity(true, true, true) gives collection, likes and comment true and
     * commiserate false.
     */
    public SourceNumEntity(boolean collection, boolean likes, boolean comment) {
        this.collection = collection;
        this.likes = likes;
        this.comment = comment;
    }

    public SourceNumEntity(boolean collection, boolean likes, boolean commiserate, boolean comment) {
        this.collection = collection;
        this.likes = likes;
        this.commiserate = commiserate;
        this.comment = comment;
    }

    public boolean isCollection() {
        return collection;
    }

    public boolean isComment() {
        return comment;
    }

    public boolean isCommiserate() {
        return commiserate;
    }

    public boolean isLikes() {
        return likes;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public void setCommiserate(boolean commiserate) {
        this.commiserate = commiserate;
    }

    public void setLikes(boolean likes) {
        this.likes = likes;
    }
}
