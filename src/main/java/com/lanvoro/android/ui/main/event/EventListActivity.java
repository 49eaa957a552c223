/*
 * Lists events with pull-to-refresh and paged loading, driven by an EventPresenter. The presenter
 * calls back into showEvents, onLoadFailure and the loading dialog methods. Results fill the
 * events list, which the EventListAdapter draws. Tapping a row, once the user is logged in, opens
 * EventDetailActivity with that event.
 */
package com.lanvoro.android.ui.main.event;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.mvp.presenter.EventPresenter;
import com.lanvoro.android.mvp.presenter.EventPresenterImpl;
import com.lanvoro.android.mvp.view.EventListView;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表
 */
public class EventListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, EventListView, BaseRecycleViewAdapter.OnLoadMoreListener, BaseRecycleViewAdapter.OnItemClickListener {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.view_none)
    View noneView;
    @Bind(R.id.view_network)
    View networkView;
    @Bind(R.id.view_head)
    HeaderView viewHead;
    private EventListAdapter adapter;
    private EventPresenter presenter;
    /**
     * Backing list for the adapter; item clicks read it by adapter position.
     */
    private List<EventEntity> events = new ArrayList<>();
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        // Binding comes before initTitleWidget and initDataRequest, which use the bound views.
        ButterKnife.bind(this);
        // The presenter must exist before initDataRequest issues the first load.
        presenter = new EventPresenterImpl(this);
        initTitleWidget();
        initDataRequest();
    }

    /**
     * 标题栏
     */
    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitle("活动列表")
                .setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back)
                .setOnClickListener(backListener);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        // 初始化下拉刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 初始化recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no list; showEvents hands it the events list through setData.
        adapter = new EventListAdapter(this, R.layout.item_event, null);
        recyclerView.setAdapter(adapter);
        // Load more stays off until a page reports hasMore.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // 数据请求
        presenter.loadData(RefreshEnum.STATE_NOMAL);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    public void onRefresh() {
        presenter.loadData(RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onLoadMore() {
        presenter.loadData(RefreshEnum.STATE_UP);
    }

    @Override
    public void showEvents(List<EventEntity> newsEntities, RefreshEnum refresh, boolean hasMore) {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.setEnableLoadMore(hasMore);
        // Only STATE_UP appends: holding 10 events, a STATE_UP page of 10 leaves 20, while a
        // pull-down or first load of 10 leaves 10.
        if (refresh != RefreshEnum.STATE_UP) {
            events.clear();
        }
        // A null or empty page adds nothing, so an empty refresh leaves the list empty and shows
        // noneView.
        if (!ListUtils.isEmpty(newsEntities)) {
            events.addAll(newsEntities);
        }
        adapter.setData(events);
        networkView.setVisibility(View.GONE);
        noneView.setVisibility(ListUtils.isEmpty(events) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadFailure(String msg, int errCode) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Code -2 shows the network placeholder; other codes go to showFailure with the message.
        if (errCode == -2) {
            networkView.setVisibility(View.VISIBLE);
        } else {
            showFailure(msg, errCode);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards; hideLoading does nothing if it
        // was never created.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(EventListActivity.this);
        }
        loadingDialog.show();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Without login there is no navigation. The event goes under "entity", the key
        // EventDetailActivity reads.
        if (App.checkLogin(EventListActivity.this)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", events.get(position));
            goActivity(EventDetailActivity.class, bundle);
        }
    }
}
