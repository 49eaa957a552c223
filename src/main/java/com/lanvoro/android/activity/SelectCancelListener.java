/*
 * Finishes the stream picker activity it was given when its view is tapped, without setting a
 * result, so the picker simply closes.
 */
package com.lanvoro.android.activity;

import android.view.View;

/**
 * Closes the stream picker.
 */
class SelectCancelListener implements View.OnClickListener {
    private final DialogSelectAvtivity activity;

    SelectCancelListener(DialogSelectAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
