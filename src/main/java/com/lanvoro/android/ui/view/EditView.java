/*
 * Adds getting, setting and saving one edit text string to BaseView.
 */
package com.lanvoro.android.ui.view;

public interface EditView extends BaseView{

    void setEditContent(String content);
    String getEditContent();
    void saveEdit();
}
