/*
 * Lists users of one role in a four-column grid fed by RoleUserPresenter. Loads run in three
 * modes: STATE_NOMAL when the view is created and when the empty view is tapped, STATE_DOWN on
 * pull-to-refresh, and STATE_UP on load more. onDataLoaded merges each result into the users list
 * that the adapter shows and shows the empty view when that list is empty. Tapping an item opens
 * one of two home page activities depending on role, and page analytics are started and ended in
 * onResume and onPause.
 */
package com.lanvoro.android.ui.homepage.widget.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lanvoro.android.entity.RoleUserEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.homepage.presenter.RoleUserPresenter;
import com.lanvoro.android.ui.homepage.presenter.RoleUserPresenterImpl;
import com.lanvoro.android.ui.homepage.view.RoleUserView;
import com.lanvoro.android.ui.homepage.widget.adapter.RoleUserAdapter;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FocusManageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		BaseRecycleViewAdapter.OnLoadMoreListener,
		BaseRecycleViewAdapter.OnItemClickListener
,RoleUserView{

	@Bind(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@Bind(R.id.swipeRefreshLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@Bind(R.id.view_none)
	View noneView;

	private RoleUserPresenter presenter;
	private RoleUserAdapter adapter;
	private RecyclerView.LayoutManager layoutManager;
	/**
	 * The adapter is built on this same list; onDataLoaded changes it and onItemClick reads it by
	 * position.
	 */
	private List<RoleUserEntity> users = new ArrayList<>();
	private int role;

	private LoadingDialog loadingDialog;

	public static FocusManageFragment newInstance(int role){
		FocusManageFragment fragment = new FocusManageFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("role",role);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new RoleUserPresenterImpl(this);
		// getArguments is used without a null check, so the fragment must come from newInstance; a
		// missing "role" key gives 0.
		role = getArguments().getInt("role");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, the layout_ attributes on the layout's root are not applied.
		View view = inflater.inflate(R.layout.fragment_focus_manage, null);
		ButterKnife.bind(this, view);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		layoutManager = new GridLayoutManager(getActivity(), 4);
		mRecyclerView.setLayoutManager(layoutManager);
		adapter = new RoleUserAdapter(getActivity(), R.layout.item_role_user, users);
		adapter.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(adapter);
		adapter.setOnLoadMoreListener(this);
		// Load more stays off until the first onDataLoaded passes isHasMore.
		adapter.setEnableLoadMore(false);
		adapter.setOnItemClickListener(this);
		presenter.loadData(role,RefreshEnum.STATE_NOMAL);
		return view;
	}

	@OnClick(R.id.view_none)
	void onClick(){
		presenter.loadData(role,RefreshEnum.STATE_NOMAL);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onRefresh() {
		presenter.loadData(role,RefreshEnum.STATE_DOWN);
	}

	@Override
	public void onLoadMore() {
		presenter.loadData(role,RefreshEnum.STATE_UP);
	}

	@Override
	public void onItemClick(View view, int position) {
		Bundle bundle = new Bundle();
		bundle.putString("uid", users.get(position).getUid());
		bundle.putString("avater", users.get(position).getAvatar());
		bundle.putString("nick_name", users.get(position).getNick_name());
		// Role 1 opens GirlHomePageActivity; every other role opens StarHomePageActivity.
		if (role == 1){
			openActivity(GirlHomePageActivity.class,bundle);
		}else {
			openActivity(StarHomePageActivity.class,bundle);
		}
	}

	@Override
	public void onDataLoaded(List<RoleUserEntity> data, RefreshEnum state, boolean isHasMore) {
		// After onDestroyView, unbind has set the views to null, so a result arriving late is
		// dropped here.
		if (mSwipeRefreshLayout == null) {
			return;
		}
		mSwipeRefreshLayout.setRefreshing(false);
		adapter.setEnableLoadMore(isHasMore);
    	// Anything but STATE_UP replaces the list, for example 20 users and a STATE_DOWN page of
    	// 20 leave 20, while STATE_UP appends and leaves 40.
    	if (state != RefreshEnum.STATE_UP){
    		users.clear();
    	}
    	if (!ListUtils.isEmpty(data)){
    		users.addAll(data);
    	}
		adapter.setData(users);
		noneView.setVisibility(ListUtils.isEmpty(users) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void hideLoading() {
		if (loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}

	@Override
	public void showLoading() {
		// The loading dialog is created on first use and then reused for later loads.
		if (null == loadingDialog){
			loadingDialog = new LoadingDialog(getActivity());
		}
		loadingDialog.show();
	}

	@Override
	public void onPause() {
		super.onPause();
		// This page name must match the one given to onPageStart in onResume.
		MobclickAgent.onPageEnd("FocusManageFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FocusManageFragment");
	}
}
