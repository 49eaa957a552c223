package com.lanvoro.android.activity;

import android.content.Intent;
import android.view.View;

/**
 * Hands the typed text back to the opening screen (result 104, extra "shit") and closes the dialog.
 */
class ConfirmClickListener implements View.OnClickListener {
    private final DialogEditAvtivity activity;

    ConfirmClickListener(DialogEditAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("shit", activity.inputText.getText().toString());
        activity.setResult(104, data);
        activity.dismiss();
    }
}
