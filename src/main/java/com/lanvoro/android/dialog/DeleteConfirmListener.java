package com.lanvoro.android.dialog;

/**
 * Delete of a list item: confirmed false asks the user, true deletes.
 */
public interface DeleteConfirmListener {
    void onDelete(int position, boolean confirmed);
}
