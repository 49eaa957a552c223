package com.lanvoro.android.ui.callback;

import android.view.View;

/**
 * View hooks for plain and typed clicks, plus show and hide notifications.
 */
public interface ViewCallback {

    void onClick(View view);

    void onViewClick(View view, int type);

    void onShow();

    void onHide();

}
