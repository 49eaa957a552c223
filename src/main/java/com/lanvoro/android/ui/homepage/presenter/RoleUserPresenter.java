package com.lanvoro.android.ui.homepage.presenter;

import com.lanvoro.android.http.RefreshEnum;

/**
 * All users of one role (1 girls, 2 stars), page by page, with whether the signed-in user follows
 * each.
 */
public interface RoleUserPresenter {
    void loadData(int role, RefreshEnum state);
}
