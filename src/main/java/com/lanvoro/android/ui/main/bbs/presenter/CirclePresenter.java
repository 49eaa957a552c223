package com.lanvoro.android.ui.main.bbs.presenter;

import com.lanvoro.android.http.RefreshEnum;

public interface CirclePresenter {
    /** STATE_UP loads the next page; the other states load the first page again. */
    void loadData(RefreshEnum state);
}
