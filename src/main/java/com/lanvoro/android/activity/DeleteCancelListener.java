/*
 * Finishes the delete confirmation without calling setResult, so the opening screen does not
 * receive the RESULT_OK that confirming sends.
 */
package com.lanvoro.android.activity;

import android.view.View;

/**
 * Closes the confirm dialog without deleting.
 */
class DeleteCancelListener implements View.OnClickListener {
    private final DialogDeleteAvtivity activity;

    DeleteCancelListener(DialogDeleteAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
