/*
 * Shows paged videos in a two-column grid inside a fragment, with pull-to-refresh, load-more and
 * placeholders for an empty list or a network error. The presenter is created in onCreate.
 * onCreateView binds the views, configures the list and issues the first load through
 * presenter.loadVideos. Results come back through the GirlVideoView2 callbacks, which return early
 * once onDestroyView has unbound the views. loadPage lets a caller switch the page and reload.
 */
package com.lanvoro.android.ui.main.girl.widget.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseFragment;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.girl.presenter.GirlVideoPresenter2;
import com.lanvoro.android.ui.main.girl.presenter.GirlVideoPresenterImpl2;
import com.lanvoro.android.ui.main.girl.view.GirlVideoView2;
import com.lanvoro.android.ui.main.girl.widget.activity.GirlVideoPlayActivity;
import com.lanvoro.android.ui.main.girl.widget.adapter.GirlVideoAdapter;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GirlVideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecycleViewAdapter.OnLoadMoreListener, BaseRecycleViewAdapter.OnItemClickListener, GirlVideoView2 {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.view_none)
    View noneView;
    @Bind(R.id.view_network)
    View networkView;

    private GirlVideoAdapter adapter;
    private GirlVideoPresenter2 presenter;
    private LoadingDialog loadingDialog;
    private List<GirlVideoEntity> videoList = new ArrayList<>();
    /**
     * Page number sent with every request. Only loadPage changes it, so refresh and load-more send
     * the current value with different states.
     */
    private int page = 1;

    @Override
    public void onRefresh() {
        presenter.loadVideos(page, RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onLoadMore() {
        presenter.loadVideos(page, RefreshEnum.STATE_UP);
    }

    public void loadPage(int page) {
        this.page = page;
        // STATE_NOMAL replaces the list in showVideos, so switching pages discards the previous
        // page's items.
        presenter.loadVideos(this.page, RefreshEnum.STATE_NOMAL);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        GirlVideoEntity entity = videoList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", entity);
        openActivity(GirlVideoPlayActivity.class, bundle);
        // Raises the shown view count locally: an empty count becomes "1" and "41" becomes "42". A
        // non-numeric count makes parseInt throw NumberFormatException.
        String count = TextUtils.isEmpty(entity.getViewcount()) ? "1" : "" + (Integer.parseInt(entity.getViewcount()) + 1);
        entity.setViewcount(count);
        videoList.set(position, entity);
        // videoList.set stores back the same instance that was edited; notifyDataSetChanged
        // redraws every cell so the new count appears.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error, int tag) {
        // After onDestroyView, ButterKnife.unbind has nulled the bound views, so a late presenter
        // response is ignored instead of touching them.
        if (mSwipeRefreshLayout == null) return;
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
        // Same guard as showError. Past it, a STATE_UP result appends and any other state replaces
        // the list; for example, 10 items plus a 10-item load-more page gives 20.
        if (mSwipeRefreshLayout == null) return;
        adapter.setEnableLoadMore(isMore);
        mSwipeRefreshLayout.setRefreshing(false);
        if (state != RefreshEnum.STATE_UP) videoList.clear();
        if (!ListUtils.isEmpty(girlVideoEntities)) videoList.addAll(girlVideoEntities);
        adapter.setData(videoList);
        networkView.setVisibility(View.GONE);
        // The empty state follows the merged list, so an empty load-more page leaves existing
        // items visible and the placeholder hidden.
        noneView.setVisibility(ListUtils.isEmpty(videoList) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
    }

    @OnClick({R.id.view_none, R.id.view_network})
    public void onClick() {
        presenter.loadVideos(page, RefreshEnum.STATE_NOMAL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so it outlives view recreation and exists
        // before the first load is issued.
        presenter = new GirlVideoPresenterImpl2(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_girl, null);
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GirlVideoAdapter(getActivity(), R.layout.item_girl_video, videoList);
        adapter.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Load-more stays disabled until a response's isMore flag enables it.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // Runs on each view creation, so a recreated view reloads the current page.
        presenter.loadVideos(page, RefreshEnum.STATE_NOMAL);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the end of the named page view; onResume reports its start.
        MobclickAgent.onPageEnd("GirlVideoFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GirlVideoFragment");
    }
}
