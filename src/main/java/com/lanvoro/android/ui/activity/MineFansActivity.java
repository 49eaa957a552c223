/*
 * Shows a paged list of users with pull-to-refresh and load-more. Tapping a row or its avatar
 * opens UserHomePageActivity for that user's uid. Requests go through
 * FansPresenterImpl.onTabSelected, with 2 for the first load, 1 for refresh and 0 for load-more.
 * Results come back through showUsers, which either replaces or appends the adapter's data, while
 * stopLoading only stops the spinner. The presenter is created in newInstance and must exist
 * before initDataRequest issues the first request.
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
import com.lanvoro.android.ui.callback.TabCallback;
import com.lanvoro.android.ui.presenter.impl.FansPresenterImpl;
import com.lanvoro.android.ui.view.UserListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 粉丝界面
 */

public class MineFansActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecycleAdapter.OnItemChildClickListener, BaseRecycleAdapter.OnItemClickListener,
        BaseRecycleAdapter.OnLoadMoreListener, UserListView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FocusAdapter fansAdapter;
    /**
     * Held only as TabCallback; the int passed to onTabSelected selects first load, refresh or
     * next page as described above.
     */
    private TabCallback fansPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_fans;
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
        // Uses the same divider class as the circle list, but with a size argument of 2 and a
        // fixed colour rather than a density-converted size.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, 0xffdfdfdf));
        // Row layout is item_focus, the same adapter and layout the focus list uses; data starts
        // null.
        fansAdapter = new FocusAdapter(R.layout.item_focus, null);
        recyclerView.setAdapter(fansAdapter);

        // Inflated against the list's parent for layout params without being attached, so the
        // adapter can take it as a header.
        View view = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recyclerView.getParent(), false);
        fansAdapter.addHeaderView(view);
        fansAdapter.setPageSize(20, true);
        fansAdapter.setOnLoadMoreListener(this);
        fansAdapter.setOnItemClickListener(this);
        fansAdapter.setOnItemChildClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        // The first request uses code 2 and relies on fansPresenter from newInstance and the
        // listeners set above.
        fansPresenter.onTabSelected(2);
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        fansPresenter = new FansPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showUsers(List<UserEntity> data, boolean isMore, boolean isEnableLoadMore) {
        // When isMore is true, a page is appended. When it is false, the list is replaced and the
        // refresh spinner is stopped. In both cases isEnableLoadMore decides whether further pages
        // may be requested.
        if (isMore) {
            fansAdapter.addData(data, isEnableLoadMore);
        } else {
            refreshLayout.setRefreshing(false);
            fansAdapter.setNewData(data);
            fansAdapter.setLoadMoreEnabled(isEnableLoadMore);
        }
    }

    @Override
    public void stopLoading() {
        // Only stops the spinner; the list contents are kept.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        fansPresenter.onTabSelected(1);
    }

    @Override
    public void onLoadMoreRequested() {
        fansPresenter.onTabSelected(0);
    }

    @Override
    public void onItemChildClick(BaseRecycleAdapter adapter, View view, int position) {
        // Casts the row to UserEntity. Only the avatar child is handled, and other child ids fall
        // through the switch and do nothing.
        UserEntity entity = (UserEntity) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //跳转到用户中心界面
            case R.id.iv_avater:
                bundle.putString("uid", entity.getUid());
                goActivity(UserHomePageActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores clicks while the list is null or empty, then sends the row's uid under the key
        // uid.
        if (fansAdapter.getData() != null && fansAdapter.getData().size() > 0) {
            UserEntity entity = (UserEntity) fansAdapter.getData().get(position);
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
        MobclickAgent.onPageStart(getString(R.string.mine_fans));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        //用友盟页面统计界面
        MobclickAgent.onPageEnd(getString(R.string.mine_fans));
    }
}
