package com.lanvoro.android.activity;

import com.chico.pulltorefresh.library.PullToRefreshLayout;

/**
 * Pull down loads the records again from the start; pull up loads the next page.
 */
class RecordRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    private final EventRecordActivity activity;

    RecordRefreshListener(EventRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout layout) {
        activity.offset = 0;
        activity.loadRecords(EventRecordActivity.LOAD_REFRESH);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout) {
        activity.offset += activity.pageSize;
        activity.loadRecords(EventRecordActivity.LOAD_MORE);
        layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }
}
