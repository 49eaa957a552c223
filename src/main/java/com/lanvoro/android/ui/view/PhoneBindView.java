/*
 * Phone binding contract with phone and code getters, code sending, and success callbacks for a
 * sent code and for binding.
 */
package com.lanvoro.android.ui.view;

public interface PhoneBindView {

    void setPhoneNumber(String text);
    String getPhoneNumber();
    String getCode();
    void sendCode();
    void onCodeSentSuccess();
    void onBindSuccess();
}
