/*
 * Turns a tap on a comment row into a reply. It records the tapped comment's id as parentId on
 * whichever of the three detail screens built it, then opens the text input for a result.
 */
package com.lanvoro.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanvoro.android.App;
import com.lanvoro.android.bean.CommentBean;

/**
 * A tap on a comment of a detail page: signed in, it opens the text input to reply to that
 * comment (the reply's parent); signed out, the login.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {

    private final Activity activity;

    CommentItemClickListener(ContextVedioActivity activity) {
        this.activity = activity;
    }

    CommentItemClickListener(ContextWeiboActivity activity) {
        this.activity = activity;
    }

    CommentItemClickListener(CirleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When signed out, only the login screen opens (request 100) and no parent is recorded.
        if (!App.isLogin) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
            return;
        }
        CommentBean comment = (CommentBean) parent.getItemAtPosition(position);
        // parentId is set before the input opens, so the field already holds the answered comment
        // when result 104 comes back.
        if (activity instanceof ContextVedioActivity) {
            ((ContextVedioActivity) activity).parentId = comment.getId();
        } else if (activity instanceof CirleDetailActivity) {
            ((CirleDetailActivity) activity).parentId = comment.getId();
        } else {
            ((ContextWeiboActivity) activity).parentId = comment.getId();
        }
        Intent intent = new Intent(activity, DialogEditAvtivity.class);
        // When the comment has a user, the input gets tag 1 and the name prefilled as "@name";
        // without a user it opens blank.
        if (comment.getUser() != null) {
            intent.putExtra("tag", 1);
            intent.putExtra("name", "@" + comment.getUser().getName());
        }
        activity.startActivityForResult(intent, 104);
    }
}
