/*
 * Shows a UserEntity and opens pages by Class.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.UserEntity;

public interface UserNavigationView {

    void showUserInfo(UserEntity userEntity);

    void openPage(Class<?> cls);
}
