/*
 * Dismisses the mobile-network warning, then opens the video player with the screen's content as
 * the "item" extra.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

/**
 * "Continue" of the mobile-network warning: plays the video anyway.
 */
class ContinuePlayClickListener implements View.OnClickListener {

    private final ContextVedioActivity activity;
    private final NiftyDialogBuilder dialog;

    ContinuePlayClickListener(ContextVedioActivity activity, NiftyDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Nothing plays when the content has not loaded or has no ext_id; the dialog is closed
        // either way.
        if (activity.content != null && activity.content.getExt_id() != null) {
            activity.startActivity(new Intent(activity, VedioPlayActivity.class).putExtra("item", activity.content));
        }
    }
}
