/*
 * Contract for loading events, either the first page again or the next one.
 */
package com.lanvoro.android.mvp.presenter;

import com.lanvoro.android.http.RefreshEnum;

public interface EventPresenter {
    void loadData(RefreshEnum state);
}
