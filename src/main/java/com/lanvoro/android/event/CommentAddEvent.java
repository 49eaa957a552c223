package com.lanvoro.android.event;

public class CommentAddEvent {

    public boolean success;
    /**
     * The comment text typed in the input dialog.
     */
    public String isAdded;

    public CommentAddEvent(boolean success) {
        this.success = success;
    }

    public CommentAddEvent(String content) {
        this.isAdded = content;
    }
}
