package com.lanvoro.android.activity;

import android.app.Activity;
import android.view.View;

/**
 * Confirms the deletion: tells the opening screen (RESULT_OK) and closes.
 */
class DeleteConfirmListener implements View.OnClickListener {
    private final DialogDeleteAvtivity activity;

    DeleteConfirmListener(DialogDeleteAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
