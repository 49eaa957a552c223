/*
 * Shows a paged list of users with pull-to-refresh and load-more. Tapping a row or its avatar
 * opens UserHomePageActivity with that user's uid. Every request goes through
 * FocusPresenterImpl.onItemClicked, with 2 for the first load, 1 for refresh and 0 for load-more.
 * Results return through showFollowers, while hideRefreshing only stops the spinner. The presenter
 * is built in getIntentData rather than newInstance, and initDataRequest needs it to exist before
 * issuing the first request.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.tool.decoration.RecycleViewDivider;
import com.lanvoro.android.ui.adapter.FocusAdapter;
import com.lanvoro.android.ui.callback.ItemCallback;
import com.lanvoro.android.ui.presenter.impl.FocusPresenterImpl;
import com.lanvoro.android.ui.view.FollowerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的关注
 */

public class MineFocusActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecycleAdapter.OnItemChildClickListener, BaseRecycleAdapter.OnItemClickListener,
        BaseRecycleAdapter.OnLoadMoreListener, FollowerView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FocusAdapter focusAdapter;
    /**
     * Held only as ItemCallback; the int passed to onItemClicked selects first load, refresh or
     * next page.
     */
    private ItemCallback focusPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_focus;
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        //设置非全屏
        isFullScreen(false);
        //设置可右滑结束Activity
        canSwipeBack(true);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        recyclerView = (RecyclerView) findViewById(R.id.rv_recycler_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sf_swipe);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The size argument of 2 and the colour are fixed values here, not converted for screen
        // density.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, 0xffdfdfdf));
        // Row layout is item_focus and data starts null; rows arrive through showFollowers.
        focusAdapter = new FocusAdapter(R.layout.item_focus, null);
        recyclerView.setAdapter(focusAdapter);

        // Inflated against the list's parent for layout params without being attached, so the
        // adapter can take it as a header.
        View view = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recyclerView.getParent(), false);
        focusAdapter.addHeaderView(view);
        focusAdapter.setPageSize(20, true);
        focusAdapter.setOnLoadMoreListener(this);
        focusAdapter.setOnItemClickListener(this);
        focusAdapter.setOnItemChildClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        // The first request uses code 2 and depends on focusPresenter having been built in
        // getIntentData.
        focusPresenter.onItemClicked(2);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The presenter is created here instead of in newInstance, so this hook has to run before
        // initDataRequest.
        focusPresenter = new FocusPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showFollowers(List<UserEntity> data, boolean isMore, boolean isEnableLoadMore) {
        // When isMore is true, a page is appended. When it is false, the list is replaced and the
        // spinner is stopped. In both cases isEnableLoadMore decides whether more pages can be
        // requested.
        if (isMore) {
            focusAdapter.addData(data, isEnableLoadMore);
        } else {
            refreshLayout.setRefreshing(false);
            focusAdapter.setNewData(data);
            focusAdapter.setLoadMoreEnabled(isEnableLoadMore);
        }
    }

    @Override
    public void hideRefreshing() {
        // Stops the spinner and leaves the current rows in place.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        focusPresenter.onItemClicked(1);
    }

    @Override
    public void onLoadMoreRequested() {
        focusPresenter.onItemClicked(0);
    }

    @Override
    public void onItemChildClick(BaseRecycleAdapter adapter, View view, int position) {
        // Reads the row by position from the adapter data; only the avatar child id leads
        // anywhere.
        UserEntity entity = (UserEntity) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_avater:
                bundle.putString("uid", entity.getUid());
                goActivity(UserHomePageActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores clicks while the list is null or empty, then opens the user page with the row's
        // uid.
        if (focusAdapter.getData() != null && focusAdapter.getData().size() > 0) {
            UserEntity entity = (UserEntity) focusAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("uid", entity.getUid());
            goActivity(UserHomePageActivity.class, bundle);
        }
    }

    /**
     * 友盟数据统计
     */

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //用友盟页面统计界面
        MobclickAgent.onPageStart(getString(R.string.mine_focus));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        //用友盟页面统计界面
        MobclickAgent.onPageEnd(getString(R.string.mine_focus));
    }
}
