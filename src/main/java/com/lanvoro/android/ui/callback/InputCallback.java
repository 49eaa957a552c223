/*
 * Reports an input being shown, its text changing, and its confirmation or dismissal.
 */
package com.lanvoro.android.ui.callback;

import android.text.Editable;

public interface InputCallback {
    void onShow();

    void onTextChanged(Editable s);

    void onConfirm();

    void onDismiss();

}
