package com.lanvoro.android.ui.user.presenter;

import com.lanvoro.android.http.RefreshEnum;

/**
 * Loads the signed-in user's fans, those who gave the most points first.
 */
public interface MineFansPresenter {
    void loadFans(RefreshEnum refreshEnum);
}
