/*
 * Lists LikeUserEntity rows for the module id and topic id passed in the intent, with
 * pull-to-refresh and paging. Tapping an avatar opens that user's home page. The presenter is
 * created in getIntentData and called through onOptionSelected with both ids: 2 for the first
 * request from initDataRequest, 1 for a refresh and 0 for load-more. Results come back through
 * showLikeUsers and stopRefreshing.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.entity.LikeUserEntity;
import com.lanvoro.android.tool.decoration.RecycleViewDivider;
import com.lanvoro.android.ui.adapter.LikeListAdapter;
import com.lanvoro.android.ui.callback.SelectCallback;
import com.lanvoro.android.ui.presenter.impl.LikeListPresenterImpl;
import com.lanvoro.android.ui.view.LikeUserView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 喜欢列表
 */
public class LikeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
    BaseRecycleAdapter.OnItemChildClickListener, BaseRecycleAdapter.OnItemClickListener, BaseRecycleAdapter.OnLoadMoreListener, LikeUserView {
  private SwipeRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private SelectCallback presenter;
  private LikeListAdapter adapter;
  private String modId;
  private String topicId;

  @Override public void stopRefreshing() {
    refreshLayout.setRefreshing(false);
  }

  /**
   * Appending keeps load-more tied to hasMore. A fresh page replaces the data, stops the spinner
   * and sets load-more from hasMore.
   */
  @Override public void showLikeUsers(List<LikeUserEntity> entities, boolean addMore, boolean hasMore) {
    if (addMore) {
      adapter.addData(entities, hasMore);
    } else {
      refreshLayout.setRefreshing(false);
      adapter.setNewData(entities);
      adapter.setLoadMoreEnabled(hasMore);
    }
  }

  @Override protected void getIntentData() {
    super.getIntentData();
    // The presenter is built here rather than in newInstance. initDataRequest calls it, so this
    // must run first.
    presenter = new LikeListPresenterImpl(this);
    // getString returns null for a missing key, and such nulls are passed on to the presenter
    // unchanged.
    modId = getIntent().getExtras().getString("mod_id");
    topicId = getIntent().getExtras().getString("topic_id");
  }

  @Override protected int getLayout() {
    return R.layout.activity_like_list;
  }

  @Override protected void initDataRequest() {
    super.initDataRequest();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new LikeListAdapter(R.layout.item_like_list, null);
    recyclerView.setAdapter(adapter);
    // Adds a divider of size 2 in opaque light grey (ARGB 0xffdfdfdf) between rows.
    recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, 0xffdfdfdf));

    adapter.openLoadMore(20, true);
    refreshLayout.setOnRefreshListener(this);
    adapter.setOnLoadMoreListener(this);
    adapter.setOnItemClickListener(this);
    adapter.setOnItemChildClickListener(this);

    presenter.onOptionSelected(modId, topicId, 2);
  }

  @Override protected void initTitleWidget() {
    super.initTitleWidget();
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sf_swipe);
    recyclerView = (RecyclerView) findViewById(R.id.rv_recycler_view);
  }

  @Override protected void initWindows() {
    super.initWindows();
    isFullScreen(false);
    canSwipeBack(true);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * The row is read from the adapter that raised the event and cast to LikeUserEntity. Only the
   * avatar view is handled; it sends the row's uid to UserHomePageActivity under "uid".
   */
  @Override public void onItemChildClick(BaseRecycleAdapter adapter, View view, int position) {
    LikeUserEntity entity = (LikeUserEntity) adapter.getData().get(position);
    switch (view.getId()) {
      case R.id.iv_avater:
        Bundle bundle = new Bundle();
        bundle.putString("uid", entity.getUid());
        goActivity(UserHomePageActivity.class, bundle);
        break;
    }
  }

  /**
   * Whole-row taps are registered but do nothing; only avatar taps navigate.
   */
  @Override public void onItemClick(View view, int position) {

  }

  @Override public void onLoadMoreRequested() {
    presenter.onOptionSelected(modId, topicId, 0);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd(getString(R.string.like_list));
  }

  @Override public void onRefresh() {
    presenter.onOptionSelected(modId, topicId, 1);
  }

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart(getString(R.string.like_list));
  }
}
