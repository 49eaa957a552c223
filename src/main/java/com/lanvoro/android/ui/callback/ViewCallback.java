/*
 * Reports view clicks, a view paired with an int type, and shown or hidden events.
 */
package com.lanvoro.android.ui.callback;

import android.view.View;

public interface ViewCallback {

    void onViewClicked(View view);

    void onViewIndexed(View view, int type);

    void onViewShown();

    void onViewHidden();

}
