/*
 * Dismisses the mobile-network warning dialog without starting playback; only the dialog is kept,
 * since nothing else is needed to close it.
 */
package com.lanvoro.android.activity;

import android.view.View;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

/**
 * "Cancel" of the mobile-network warning: closes it.
 */
class CancelPlayClickListener implements View.OnClickListener {

    private final NiftyDialogBuilder dialog;

    CancelPlayClickListener(ContextVedioActivity activity, NiftyDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
