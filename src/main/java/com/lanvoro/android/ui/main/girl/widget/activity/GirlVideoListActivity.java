/*
 * Shows one user's videos in a two-column grid, with pull-to-refresh, load-more paging and
 * placeholders for an empty list or a network error. onCreate binds the views, builds the
 * presenter, then sets up the title and the list, and the list setup issues the first load. Every
 * load goes through presenter.loadUserVideos with a RefreshEnum state. The presenter answers
 * through the GirlVideoView2 callbacks showVideos, showError, showLoading and hideLoading.
 */
package com.lanvoro.android.ui.main.girl.widget.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.girl.presenter.GirlVideoPresenter2;
import com.lanvoro.android.ui.main.girl.presenter.GirlVideoPresenterImpl2;
import com.lanvoro.android.ui.main.girl.view.GirlVideoView2;
import com.lanvoro.android.ui.main.girl.widget.adapter.GirlVideoAdapter;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GirlVideoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,BaseRecycleViewAdapter.OnLoadMoreListener, BaseRecycleViewAdapter.OnItemClickListener,GirlVideoView2{
    /**
     * Read from the launching intent's "user_id" extra in getIntentData and passed unchanged to
     * every load request.
     */
    private String userId;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.view_head)
    HeaderView viewHead;
    @Bind(R.id.view_none)
    View noneView;
    @Bind(R.id.view_network)
    View networkView;

    private GirlVideoAdapter adapter;
    private GirlVideoPresenter2 presenter;
    private LoadingDialog loadingDialog;
    /**
     * The same list object is given to the adapter and passed again on each setData, so positions
     * from item clicks index into it.
     */
    private List<GirlVideoEntity> videoList = new ArrayList<>();

    @Override
    public void onRefresh() {
        presenter.loadUserVideos(userId, RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onLoadMore() {
        // STATE_UP is the only state for which showVideos appends to the current list.
        presenter.loadUserVideos(userId, RefreshEnum.STATE_UP);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item",videoList.get(position));
        goActivity(GirlVideoPlayActivity.class,bundle);
    }

    @Override
    public void showError(String error, int tag) {
        mSwipeRefreshLayout.setRefreshing(false);
        // -2 signals a network failure
        if (tag == -2) {
            networkView.setVisibility(View.VISIBLE);
        } else {
            showFailure(error, tag);
        }
    }

    @Override
    public void showVideos(List<GirlVideoEntity> girlVideoEntities, RefreshEnum state, boolean isMore) {
        adapter.setEnableLoadMore(isMore);
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a load-more result keeps existing items. For example, 10 items plus 10 from
        // STATE_UP gives 20, while a refresh that returns 10 leaves 10.
        if (state != RefreshEnum.STATE_UP) videoList.clear();
        // A null or empty result still reaches setData, so a refresh with no items empties the
        // grid.
        if (!ListUtils.isEmpty(girlVideoEntities)) videoList.addAll(girlVideoEntities);
        adapter.setData(videoList);
        networkView.setVisibility(View.GONE);
        // The empty view follows the merged list, not this response, so an empty load-more page
        // keeps it hidden.
        noneView.setVisibility(ListUtils.isEmpty(videoList) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards; hideLoading does nothing if it
        // was never created.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userId = getIntent().getExtras().getString("user_id");
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GirlVideoAdapter(this, R.layout.item_girl_video, videoList);
        adapter.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Load-more stays off until showVideos enables it from the presenter's isMore flag.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // Initial load; it uses whatever userId holds at this point, so the intent data must
        // already have been read.
        presenter.loadUserVideos(userId,RefreshEnum.STATE_NOMAL);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitle("妹子视频").setLeftVisible(true).setLeftImageRes(R.drawable.btn_back).setLeftClickListener(backListener);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    /**
     * Tapping either placeholder retries with the initial-load state, which replaces the list.
     */
    @OnClick({R.id.view_none, R.id.view_network})
    public void onClick() {
        presenter.loadUserVideos(userId,RefreshEnum.STATE_NOMAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        // The presenter must exist before initDataRequest, which issues the first request through
        // it.
        presenter = new GirlVideoPresenterImpl2(this);
        initTitleWidget();
        initDataRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("GirlVideoListActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("GirlVideoListActivity");
    }
}
