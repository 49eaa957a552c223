/*
 * Shows a pull-to-refresh, load-more list of posts held in mPosts, while MineDynamicPresenter does
 * the loading and deleting and reports back through showPosts, onDeleteSuccess, showLoading and
 * hideLoading. onCreate binds views and creates the presenter before initDataRequest, which uses
 * both and starts the first load. STATE_NOMAL serves the first load, empty-view taps and the
 * return from the add screen, and STATE_DOWN serves pull-to-refresh. STATE_UP serves load-more and
 * is the only kind that appends rather than replaces.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.presenter.dynamic.MineDynamicPresenter;
import com.lanvoro.android.presenter.dynamic.MineDynamicPresenterImpl;
import com.lanvoro.android.dialog.DeleteDialogFragment;
import com.lanvoro.android.dialog.DeleteConfirmListener;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.detail.widget.activity.BbsDetailActivity;
import com.lanvoro.android.ui.main.bbs.widget.activity.BbsAddActivity;
import com.lanvoro.android.ui.user.view.MineDynamicView;
import com.lanvoro.android.ui.user.widget.adapter.MineDynamicAdapter;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动态列表
 */
public class MineDynamicActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecycleViewAdapter.OnLoadMoreListener,
        BaseRecycleViewAdapter.OnItemClickListener,
        DeleteConfirmListener, MineDynamicView {

    @Bind(R.id.view_head)
    HeaderView viewHead;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.view_data)
    View view_data;

    /**
     * The adapter is built over this same list, and showPosts and onDeleteSuccess change it in
     * place before passing it to setData again.
     */
    private List<PostsEntity> mPosts = new ArrayList<>();//帖子集合

    private MineDynamicAdapter mAdapter;

    private MineDynamicPresenter mPresenter;

    private LoadingDialog mLoadingDialog;

    /**
     * Set in onDelete and read in onDeleteSuccess to remove the same entry whose deletion was
     * requested.
     */
    private int mDeletePosition;

    @Override
    public void onLoadMore() {
        // 当前页面可以上拉刷新
        mPresenter.loadPosts(RefreshEnum.STATE_UP);
    }

    @Override
    public void onDelete(int position, boolean delete) {
        // With delete false only the confirm dialog for this position opens; with true the
        // position is remembered and the presenter gets that post's getMod_id and getTopic_id
        // values.
        if (delete) {
            //删除当前项
            mDeletePosition = position;
            mPresenter.deletePost(mPosts.get(position).getMod_id(), mPosts.get(position).getTopic_id());
        } else {
            DeleteDialogFragment.newInstance(position).show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        //点击动态，进入动态详情
        Bundle bundle = new Bundle();
        // The detail screen gets the post itself under "item" and its list index under "position".
        bundle.putSerializable("item", mPosts.get(position));
        bundle.putInt("position", position);
        goActivity(BbsDetailActivity.class, bundle);
    }

    @Override
    public void showPosts(List<PostsEntity> posts, RefreshEnum refreshEnum, boolean isOver) {
        // 更新adapter
        mSwipeRefreshLayout.setRefreshing(false);
        // Load-more stays enabled only while the presenter passes isOver as true.
        mAdapter.setEnableLoadMore(isOver);
        // Anything but STATE_UP replaces the list: a pull-to-refresh returning 10 posts leaves
        // exactly 10, while a load-more returning 10 after 20 gives 30.
        if (refreshEnum != RefreshEnum.STATE_UP) {
            mPosts.clear();
        }
        if (!ListUtils.isEmpty(posts)) {
            mPosts.addAll(posts);
        }
        mAdapter.setData(mPosts);
        // The empty-data view shows only when no posts remain, and tapping it calls refresh to try
        // again.
        view_data.setVisibility(ListUtils.isEmpty(mPosts) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once on first use and reused, so hideLoading does nothing before
        // the first showLoading.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    @Override
    public void onDeleteSuccess() {
        mPosts.remove(mDeletePosition);
        mAdapter.setData(mPosts);
        ToastUtils.show(this, "删除成功");

    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MineDynamicAdapter(this, R.layout.item_mine_dynamic, mPosts);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
        // Load-more stays off until showPosts sets it from isOver.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setCallback(this);//删除回调
        mPresenter.loadPosts(RefreshEnum.STATE_NOMAL);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(R.string.mine_dynamic).setLeftVisible(true).setLeftImageRes(R.drawable.btn_back).setLeftClickListener(backListener);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加动态返回后刷新列表
        if (requestCode == 100) {
            if (resultCode == 100) {
                mPresenter.loadPosts(RefreshEnum.STATE_NOMAL);
            }
        }
    }

    @OnClick({R.id.btn_add})
    public void onClick() {
        // 动态页面跳转
        // 添加动态
        Bundle bundle = new Bundle();
        bundle.putBoolean("has_group", false);
        // The add screen's result comes back through onActivityResult under request code 100.
        goActivityResult(BbsAddActivity.class, bundle, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_dynamic);
        ButterKnife.bind(this);
        mPresenter = new MineDynamicPresenterImpl(this);
        initTitleWidget();
        initDataRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Page-end reporting here pairs with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("MineDynamicActivity");
    }

    @Override
    public void onRefresh() {
        mPresenter.loadPosts(RefreshEnum.STATE_DOWN);
    }

    @OnClick({R.id.view_data})
    void refresh(View view) {
        mPresenter.loadPosts(RefreshEnum.STATE_NOMAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("MineDynamicActivity");
    }
}
