/*
 * View contract for reading and setting title and content text, opening an activity by Class,
 * finishing, hiding the keyboard and reporting a network error.
 */
package com.lanvoro.android.ui.view;

public interface ActivityView {

    void setTitle(String title);
    void showNetworkError();
    String getTitle();
    String getContent();
    void startActivity(Class<?> cls);
    void finishActivity();
    void hideKeyboard();
}
