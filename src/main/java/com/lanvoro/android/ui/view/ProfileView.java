/*
 * Profile contract with a saving indicator, reset, an editable flag, avatar and nickname setters,
 * and string getters for nickname, gender, birthday and signature.
 */
package com.lanvoro.android.ui.view;

public interface ProfileView {
    void showSaving();
    void dismissSaving();

    void reset();

    void setEditable(boolean isCan);
    void setAvatar(String url);

    String getNickName();
    void setNickName(String infoStr);
    String getGender();

    String getBirthday();

    String getSignature();
}
