package com.lanvoro.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Option B of the menu: hands its letter to the opening screen and closes the menu.
 */
class OptionBClickListener implements View.OnClickListener {
    private final DialogDynamicActivity activity;

    OptionBClickListener(DialogDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("option", "b"));
        activity.dismiss();
    }
}
