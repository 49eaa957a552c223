package com.lanvoro.android.ui.homepage.view;

import com.lanvoro.android.entity.RoleUserEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * A list of the users of one role; a page is appended for STATE_UP and replaces the list otherwise.
 */
public interface RoleUserView {
    void onDataLoaded(List<RoleUserEntity> data, RefreshEnum state, boolean isHasMore);

    void showLoading();

    void hideLoading();
}
