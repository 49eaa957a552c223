/*
 * Shows a pull-to-refresh, pageable list of CircleEntity items and returns the tapped one to the
 * caller as an activity result. onCreate inflates and binds the layout, sets up the header, wires
 * the adapter and presenter, and asks for the first page. The first load, pull-down and load-more
 * each call presenter.loadData with a different RefreshEnum, and each answer lands in showCircles.
 * The circles list is shared with TopicAdapter, and click positions index into it.
 */
package com.lanvoro.android.ui.main.bbs.widget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.entity.CircleEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.bbs.presenter.CirclePresenter;
import com.lanvoro.android.ui.main.bbs.presenter.CirclePresenterImpl;
import com.lanvoro.android.ui.main.bbs.view.CircleListView;
import com.lanvoro.android.ui.main.bbs.widget.adapter.TopicAdapter;
import com.lanvoro.android.util.ListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明： 热门话题界面
 */
public class TopicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecycleViewAdapter.OnLoadMoreListener, BaseRecycleViewAdapter.OnItemClickListener, CircleListView {

    private CirclePresenter presenter;
    private TopicAdapter topicAdapter;
    /**
     * Backing list handed to TopicAdapter at construction; showCircles changes it and onItemClick
     * reads from it, so its positions must match the adapter's rows.
     */
    private List<CircleEntity> circles = new ArrayList<>();

    @Bind(R.id.view_head)
    HeaderView headView;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)//下拉
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onLoadMore() {
        // STATE_UP tells showCircles to append to the current rows rather than replace them.
        presenter.loadData(RefreshEnum.STATE_UP);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // Returns the tapped entry's group_name and tag_id to the starting activity with
        // RESULT_OK, then closes this screen.
        intent.putExtra("group_name", circles.get(position).getGroup_name());
        intent.putExtra("tag_id", circles.get(position).getTg_id());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onError(String msg, int errCode) {

    }

    @Override
    public void showCircles(List<CircleEntity> data, RefreshEnum state, boolean hasMore) {
        // Load-more stays enabled only while the presenter reports that more pages exist.
        topicAdapter.setEnableLoadMore(hasMore);
        mSwipeRefreshLayout.setRefreshing(false);
        // Any state other than STATE_UP replaces the list: with 10 rows shown, a load-more
        // returning 10 gives 20 rows, while a pull-down returning 10 leaves 10.
        if (state != RefreshEnum.STATE_UP) {
            circles.clear();
        }
        // A null or empty page adds nothing but the adapter is still refreshed, so a pull-down
        // with no data leaves the list empty.
        if (!ListUtils.isEmpty(data)) {
            circles.addAll(data);
        }
        topicAdapter.setData(circles);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter = new TopicAdapter(this, R.layout.item_topic, circles);
        mRecyclerView.setAdapter(topicAdapter);
        // Load-more is off until the first response says more pages exist.
        topicAdapter.setEnableLoadMore(false);
        topicAdapter.setOnItemClickListener(this);
        topicAdapter.setOnLoadMoreListener(this);

        // The presenter is created and asked for data only after the adapter exists, because
        // showCircles writes to topicAdapter.
        presenter = new CirclePresenterImpl(this);
        presenter.loadData(RefreshEnum.STATE_NOMAL);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        headView.setTitle("热门话题")
                .setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back)
                .setLeftClickListener(backListener);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated and bound before initTitleWidget and initDataRequest, which
        // use headView, mRecyclerView and mSwipeRefreshLayout.
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        initTitleWidget();
        initDataRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Page end here and page start in onResume use the same name so MobclickAgent can pair
        // them.
        MobclickAgent.onPageEnd("TopicActivity");
    }

    @Override
    public void onRefresh() {
        // STATE_DOWN makes showCircles clear the list before adding the fresh page.
        presenter.loadData(RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("TopicActivity");
    }
}
