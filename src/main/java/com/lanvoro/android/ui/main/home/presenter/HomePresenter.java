/*
 * The home tab: the header sections once, then the news page by page.
 */
package com.lanvoro.android.ui.main.home.presenter;

import com.lanvoro.android.http.RefreshEnum;

public interface HomePresenter {
    void loadHeaderData();

    void loadNews(RefreshEnum state);
}
