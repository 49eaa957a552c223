/*
 * Finishes the winner popup when clicked, with no result set and nothing else done.
 */
package com.lanvoro.android.activity;

import android.view.View;

/**
 * Closes the winner popup.
 */
class DrawCloseListener implements View.OnClickListener {
    private final DialogDrawAvtivity activity;

    DrawCloseListener(DialogDrawAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
