/*
 * Adds user info and avatar URL setters, save, and string getters for nickname, gender, birthday,
 * signature, area and phone to BaseView.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.UserEntity;

public interface ProfileEditView extends BaseView{

    void showUserInfo(UserEntity userEntity);
    void setAvatarUrl(String userImg);

    void saveProfile();

    String getNickname();

    String getGender();

    String getBirthday();

    String getSignature();

    String getArea();

    String getPhone();
}
