package com.lanvoro.android.ui.user.presenter;

import com.lanvoro.android.http.RefreshEnum;

/**
 * Loads the users the signed-in user follows; type 9 is everyone, 1 girls, 2 stars.
 */
public interface FocusPresenter {
    void loadData(int type, RefreshEnum refreshEnum);
}
