package com.lanvoro.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Option A of the menu: hands its letter to the opening screen and closes the menu.
 */
class OptionAClickListener implements View.OnClickListener {
    private final DialogDynamicActivity activity;

    OptionAClickListener(DialogDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("option", "a"));
        activity.dismiss();
    }
}
