/*
 * Receives user pages with isMore and hasMore flags, plus a stopLoading call.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.UserEntity;

import java.util.List;

public interface UserListView {
    void showUsers(List<UserEntity> userEntities, boolean isMore, boolean hasMore);

    void stopLoading();
}
