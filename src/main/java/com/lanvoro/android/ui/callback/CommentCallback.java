/*
 * Reports adding a comment, input text changes and clearing input for a view.
 */
package com.lanvoro.android.ui.callback;

import android.text.Editable;
import android.view.View;

public interface CommentCallback {

    void addComment();

    void onTextChanged(Editable text);

    void clearInput(View view);
}
