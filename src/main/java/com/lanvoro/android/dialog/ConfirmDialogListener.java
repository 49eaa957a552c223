package com.lanvoro.android.dialog;

/**
 * Result of a dialog to its host: code 0 confirmed, 1 birth date, 2 area; value the chosen text.
 */
public interface ConfirmDialogListener {
    void onDialogResult(int code, String value);
}
