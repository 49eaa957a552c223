/*
 * Shows a dialog on a given context and reports confirm, cancel and clicks on its views.
 */
package com.lanvoro.android.ui.callback;

import android.content.Context;
import android.view.View;

public interface DialogCallback {

    void show(Context context);

    void onConfirm();

    void onCancel();

    void onViewClick(View view);

}
