/*
 * Receives both a view click and the request code, result code and Intent of an activity result.
 */
package com.lanvoro.android.ui.callback;

import android.content.Intent;
import android.view.View;

public interface ActivityResultCallback {

    void onClick(View view);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
