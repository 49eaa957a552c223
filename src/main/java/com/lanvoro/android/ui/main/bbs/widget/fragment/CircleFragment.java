/*
 * Shows a pull-to-refresh, pageable list of circles with an empty-state view and a network-error
 * view, and opens BbsActivity for the tapped circle. onCreate creates the presenter; onCreateView
 * binds the views, wires CircleAdapter to the shared circles list and asks for the first page.
 * Refresh and load-more call loadData with STATE_DOWN or STATE_UP. Results arrive in showCircles
 * or onError, which return early once onDestroyView has unbound the views. showLoading and
 * hideLoading share one LoadingDialog that is created on first use.
 */
package com.lanvoro.android.ui.main.bbs.widget.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseFragment;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.entity.CircleEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.bbs.presenter.CirclePresenter;
import com.lanvoro.android.ui.main.bbs.presenter.CirclePresenterImpl;
import com.lanvoro.android.ui.main.bbs.view.CircleListView;
import com.lanvoro.android.ui.main.bbs.widget.activity.BbsActivity;
import com.lanvoro.android.ui.main.bbs.widget.adapter.CircleAdapter;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明： 圈子列表界面
 */
public class CircleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecycleViewAdapter.OnLoadMoreListener, BaseRecycleViewAdapter.OnItemClickListener, CircleListView {

    private CirclePresenter presenter;
    private CircleAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Shared with CircleAdapter from onCreateView; showCircles changes it and onItemClick indexes
     * into it.
     */
    private List<CircleEntity> circles = new ArrayList<>();

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)//下拉
            SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.view_none)//无内容
            View noneView;
    @Bind(R.id.view_network)//无网络
            View networkView;

    @Override
    public void onLoadMore() {
        presenter.loadData(RefreshEnum.STATE_UP);
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The tapped CircleEntity goes to BbsActivity as a Serializable under the "item" key.
        bundle.putSerializable("item", circles.get(position));
        openActivity(BbsActivity.class, bundle);
    }

    @Override
    public void onError(String msg, int errCode) {
        // After onDestroyView, unbind has set the views to null, so a response that arrives late
        // is dropped here.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        // errCode -2 shows networkView; every other code goes to the base class's showError.
        if (errCode == -2) {
            networkView.setVisibility(View.VISIBLE);
        } else {
            showError(msg, errCode);
        }
    }

    @Override
    public void showCircles(List<CircleEntity> data, RefreshEnum state, boolean hasMore) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        adapter.setEnableLoadMore(hasMore);
        mSwipeRefreshLayout.setRefreshing(false);
        // Only STATE_UP appends; refresh and the first load replace the list, so 10 rows plus a
        // 10-item load-more gives 20, while a refresh returning 10 gives 10.
        if (state != RefreshEnum.STATE_UP) {
            circles.clear();
        }
        if (!ListUtils.isEmpty(data)) {
            circles.addAll(data);
        }
        adapter.setData(circles);
        // A successful response always hides the network view, and noneView shows only when the
        // merged list is empty, as after a refresh that returns nothing.
        networkView.setVisibility(View.GONE);
        noneView.setVisibility(ListUtils.isEmpty(circles) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created on the first call and reused after that; hideLoading does nothing
        // before then.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it already exists when onCreateView calls loadData.
        presenter = new CirclePresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle, null);
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CircleAdapter(getActivity(), R.layout.item_circle, circles);
        mRecyclerView.setAdapter(adapter);
        // Load-more stays off until showCircles receives hasMore as true.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        presenter.loadData(RefreshEnum.STATE_NOMAL);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through CircleFragment$$ViewBinder.unbind, which the null checks
        // in onError and showCircles depend on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CircleFragment");
    }

    @Override
    public void onRefresh() {
        presenter.loadData(RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CircleFragment");
        if (adapter == null) {
        }
    }
}
