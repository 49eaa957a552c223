/*
 * Shows a paged, pull-to-refresh list of events and opens a detail screen for the one tapped. The
 * presenter is created in newInstance and the views are found in initTitleWidget. initDataRequest
 * then wires the adapter and listeners and asks for the first page. The presenter is driven by
 * onPageChanged with 2 for the first request, 1 for a pull-to-refresh and 0 for load-more, and it
 * answers through showEvents and hideRefresh. Page start and end go to Umeng analytics under one
 * string resource, on resume and on pause.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.ui.adapter.EventAdapter;
import com.lanvoro.android.ui.callback.PageCallback;
import com.lanvoro.android.ui.main.event.EventDetailActivity;
import com.lanvoro.android.ui.presenter.impl.EventListPresenter;
import com.lanvoro.android.ui.view.EventView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 活动列表页
 */
public class EventActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecycleAdapter.OnItemClickListener,
    BaseRecycleAdapter.OnLoadMoreListener, EventView {
  private SwipeRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private EventAdapter adapter;
  private PageCallback presenter;

  @Override public void hideRefresh() {
    refreshLayout.setRefreshing(false);
  }

  /**
   * With addmore set, the page is appended and hasMore decides whether the adapter keeps offering
   * load-more. Otherwise the list is replaced, the refresh spinner is stopped and load-more is
   * switched on or off from hasMore.
   */
  @Override public void showEvents(List<EventEntity> events, boolean addmore, boolean hasMore) {
    if (addmore) {
      adapter.addData(events, hasMore);
    } else {
      refreshLayout.setRefreshing(false);
      adapter.setNewData(events);
      adapter.setLoadMoreEnabled(hasMore);
    }
  }

  @Override protected int getLayout() {
    return R.layout.activity_event;
  }

  /**
   * Uses the views from initTitleWidget and the presenter from newInstance, so both must have run
   * before this.
   */
  @Override protected void initDataRequest() {
    super.initDataRequest();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The adapter starts with no data; rows only arrive through showEvents.
    adapter = new EventAdapter(R.layout.item_event, null);
    recyclerView.setAdapter(adapter);
    adapter.setOnLoadMoreListener(this);
    adapter.setOnItemClickListener(this);
    // 设置加载更多
    adapter.openLoadMore(20, true);
    // 设置下拉刷新
    refreshLayout.setOnRefreshListener(this);
    presenter.onPageChanged(2);
  }

  @Override protected void initTitleWidget() {
    super.initTitleWidget();
    // the layout's first child is EventListActivity's bar and list; this screen shows its own list
    ((ViewAnimator) findViewById(R.id.va_event)).setDisplayedChild(1);
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sf_swipe);
    recyclerView = (RecyclerView) findViewById(R.id.rv_recycler_view);
  }

  @Override protected void initWindows() {
    super.initWindows();
    isFullScreen(false);
    canSwipeBack(true);
  }

  @Override protected void newInstance() {
    super.newInstance();
    presenter = new EventListPresenter(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * The position indexes the adapter's current data, which is the list showEvents last set or
   * extended. The entity goes to the detail screen as a Serializable under the key "entity".
   */
  @Override public void onItemClick(View view, int position) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("entity", adapter.getData().get(position));
    goActivity(EventDetailActivity.class, bundle);
  }

  @Override public void onLoadMoreRequested() {
    presenter.onPageChanged(0);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd(getString(R.string.event));
  }

  @Override public void onRefresh() {
    presenter.onPageChanged(1);
  }

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart(getString(R.string.event));
  }
}
