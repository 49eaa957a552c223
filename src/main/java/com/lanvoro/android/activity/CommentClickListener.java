package com.lanvoro.android.activity;

import android.view.View;

/**
 * The player's danmaku button: the first tap opens the input, a tap with the input open sends
 * what was typed.
 */
class CommentClickListener implements View.OnClickListener {

    private final VedioPlayActivity activity;

    CommentClickListener(VedioPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.controlLayout.getVisibility() == View.VISIBLE) {
            activity.submitComment(activity.commentInput.getText().toString());
        } else {
            activity.showCommentInput();
        }
    }
}
