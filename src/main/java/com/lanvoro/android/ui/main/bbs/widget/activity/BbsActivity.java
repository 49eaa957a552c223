/*
 * Shows one group's posts in a pull-to-refresh list, opens a post's detail or the new-post screen,
 * and toggles likes and favorites on rows. onCreate binds the views, registers on the event bus,
 * creates both presenters, then sets the title from circle and starts the first load. Every reload
 * goes through postsPresenter.loadPosts with a refresh mode, and showPosts merges the result into
 * the posts list that the adapter displays. Like and favorite clicks remember the post they
 * touched, so the later status callbacks can find that row again.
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
import butterknife.OnClick;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.base.PostActionListener;
import com.lanvoro.android.event.BusEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.mvp.presenter.ActionPresenter;
import com.lanvoro.android.mvp.presenter.ActionPresenterImpl;
import com.lanvoro.android.mvp.view.PostStatusView;
import com.lanvoro.android.entity.CircleEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.UserStatusEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.detail.widget.activity.BbsDetailActivity;
import com.lanvoro.android.ui.main.bbs.presenter.PostsPresenter;
import com.lanvoro.android.ui.main.bbs.presenter.PostsPresenterImpl;
import com.lanvoro.android.ui.main.bbs.view.PostsView;
import com.lanvoro.android.ui.main.bbs.widget.adapter.PostsAdapter;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.widget.LoadingDialog;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组帖子列表Activity
 */
public class BbsActivity
		extends BaseActivity
		implements SwipeRefreshLayout.OnRefreshListener, PostStatusView, BaseRecycleViewAdapter.OnLoadMoreListener,
		           BaseRecycleViewAdapter.OnItemClickListener, PostActionListener, PostsView {

	@Bind(R.id.view_head)
	HeaderView           viewHead;
	@Bind(R.id.recyclerView)
	RecyclerView         mRecyclerView;
	@Bind(R.id.swipeRefreshLayout)
	SwipeRefreshLayout   mSwipeRefreshLayout;
	@Bind(R.id.view_none)
	View                 noneView; //暂无数据view
	private PostsAdapter               adapter;
	private PostsPresenter             postsPresenter;
	/**
	 * Created with this activity as its PostStatusView; it sends the like and favorite requests.
	 */
	private ActionPresenter        userStatusPresenter;
	private CircleEntity               circle;
	/**
	 * Group id taken from circle; it is passed with every loadPosts call and to the new-post
	 * screen.
	 */
	private String                     tagId;
	private String                     groupName; //群组名称
	/**
	 * Set by onLikeClick and returned by getLikeStatus.
	 */
	private UserStatusEntity           likeStatus; //点赞状态
	private UserStatusEntity           favoriteStatus; //收藏状态
	/**
	 * Post whose like was toggled last; setLikeStatus finds its row with indexOf, so the lookup
	 * depends on how PostsEntity compares.
	 */
	private PostsEntity                likePost; //点赞的帖子
	private PostsEntity                favoritePost; //收藏的帖子
	private LoadingDialog              loadingDialog;

	/**
	 * The one list the adapter shows: showPosts, onActivityResult and the status setters change it
	 * in place and then hand it back through setData.
	 */
	private List<PostsEntity> posts = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_posts);
		ButterKnife.bind(this);
		EventBus.getInstance().register(this);
		postsPresenter = new PostsPresenterImpl(this);
		userStatusPresenter = new ActionPresenterImpl(this);
		initTitleWidget();
		initDataRequest();
	}

	@Override
	protected void getIntentData() {
		super.getIntentData();
		Bundle bundle = getIntent().getExtras();
		// When the extras or the "item" entry are missing, circle, tagId and groupName stay null,
		// yet initTitleWidget reads circle.
		if (bundle != null) {
			circle = (CircleEntity) bundle.getSerializable("item");
			if (circle != null) {
				tagId = circle.getTg_id();
				groupName = circle.getGroup_name();
			}
		}
	}

	@Override
	protected void initTitleWidget() {
		super.initTitleWidget();
		// The title comes from the group name, and the left button uses the base class's
		// backListener.
		viewHead.setTitle(circle.getGroup_name()).setLeftVisible(true).setLeftImageRes(R.drawable.btn_back).setLeftClickListener(backListener);
	}

	@Override
	protected void initWindows() {
		super.initWindows();
		isFullScreen(false);
		canSwipeBack(true);
	}

	@Override
	protected void initDataRequest() {
		super.initDataRequest();
		mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new PostsAdapter(this, R.layout.item_posts, posts);
		mRecyclerView.setAdapter(adapter);
		// Load-more starts off; showPosts switches it from the flag that comes with each page.
		adapter.setEnableLoadMore(false);
		adapter.setOnLoadMoreListener((BaseRecycleViewAdapter.OnLoadMoreListener) this);
		adapter.setOnItemClickListener((BaseRecycleViewAdapter.OnItemClickListener) this);
		adapter.setPostActionListener((PostActionListener) this); //ViewHolder中控制点赞、收藏
		//开始请求帖子列表
		postsPresenter.loadPosts(tagId, RefreshEnum.STATE_NOMAL);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 100 is the new-post screen started in onClick, and a matching result reloads from
		// the start. Code 200 is the detail screen started in onItemClick, which returns the
		// edited post and its position so that only that row is replaced.
		if (requestCode == 100 && resultCode == 100) { //刷新数据
			postsPresenter.loadPosts(tagId, RefreshEnum.STATE_NOMAL);
		} else if (requestCode == 200 && resultCode == 200) { //更新指定的Item
			PostsEntity entity = (PostsEntity) data.getSerializableExtra("item");
			int index = data.getIntExtra("position", -1);
			// -1 is the default when no position came back; the row is replaced only when both the
			// post and a position are present.
			if (entity != null && index != -1) {
				posts.set(index, entity);
				adapter.setData(posts);
			}
		}
	}

	//点击Item查看详情
	@Override
	public void onItemClick(View view, int position) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("item", posts.get(position));
		// The position goes out with the post so the result for code 200 can replace the same row.
		bundle.putInt("position", position);
		goActivityResult(BbsDetailActivity.class, bundle, 200);
	}

	//下拉刷新
	@Override
	public void onRefresh() {
		// STATE_DOWN results replace the current rows in showPosts.
		postsPresenter.loadPosts(tagId, RefreshEnum.STATE_DOWN);
	}

	//上拉加载
	@Override
	public void onLoadMore() {
		// STATE_UP is the only mode whose results showPosts appends instead of replacing.
		postsPresenter.loadPosts(tagId, RefreshEnum.STATE_UP);
	}

	@Override
	public void showPosts(List<PostsEntity> entities, RefreshEnum e, boolean flag) {
		// The flag decides whether the adapter asks for another page at the end of the list.
		adapter.setEnableLoadMore(flag);
		mSwipeRefreshLayout.setRefreshing(false);
		//上拉加载的情况下不清空原有数据
		if (e != RefreshEnum.STATE_UP) {
			// Example: with 20 rows shown, a STATE_NOMAL or STATE_DOWN page of 10 leaves 10 rows,
			// while a STATE_UP page of 10 leaves 30.
			posts.clear();
		}
		// A null or empty result after a clear leaves the list empty, and noneView is then shown
		// below.
		if (!ListUtils.isEmpty(entities)) {  //请求到的数据不为空
			posts.addAll(entities);
		}
		//更新列表
		adapter.setData(posts);
		//显示、隐藏缺省页面
		noneView.setVisibility(ListUtils.isEmpty(posts) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onLoadFailure(String msg, int action) {
		// Failure display is left to the base class's showFailure, with the action code passed
		// through.
		showFailure(msg, action);
	}

	//点击刷新、发帖
	@OnClick({R.id.view_none, R.id.btn_add})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_none: //重新刷新帖子
				// Tapping the empty-state view retries the first page.
				postsPresenter.loadPosts(tagId, RefreshEnum.STATE_NOMAL);
				break;
			case R.id.btn_add:
				// The new-post screen opens only when App.checkLogin returns true.
				if (App.checkLogin(this)) {
					Bundle bundle = new Bundle();
					// has_group true makes the new-post screen use this group and stop the topic
					// from being changed.
					bundle.putBoolean("has_group", true);
					bundle.putString("tag_id", tagId);
					bundle.putString("group_name", groupName);
					goActivityResult(BbsAddActivity.class, bundle, 100);
				}
				break;
			default:
				break;
		}
	}

	//收到刷新数据的通知
	@Subscribe
	public void generalEvent(BusEvent event) {
		// Any BusEvent reloads from the first page, whatever the event carries; delivery runs from
		// the register in onCreate to the unregister in onDestroy.
		postsPresenter.loadPosts(tagId, RefreshEnum.STATE_NOMAL);
	}

	@Override
	public UserStatusEntity getLikeStatus() {
		return likeStatus;
	}

	@Override
	public UserStatusEntity getFavoriteStatus() {
		return favoriteStatus;
	}

	//点赞
	@Override
	public void onLikeClick(UserStatusEntity status, int position, String tag_id, String video_id) {
		// A row without a status starts as not set, with a count of "0".
		if (status == null) {
			status = new UserStatusEntity("0", "0");
		}
		// The status and the post are stored before the login check, so they change even when the
		// user is not logged in.
		likeStatus = status;
		likePost = posts.get(position);
		if (App.checkLogin(this)) {
			// Status "1" means liked, and the count is changed here before the request, e.g. "1"
			// with "5" becomes "0" with "4" and sends "0".
			if ("1".equals(likeStatus.getStatus())) {
				likeStatus.setStatus("0");
				likeStatus.setNumbers(String.valueOf(Integer.parseInt(likeStatus.getNumbers()) - 1));
				userStatusPresenter.like(tag_id, video_id, "0");
			} else {
				likeStatus.setStatus("1");
				likeStatus.setNumbers(String.valueOf(Integer.parseInt(likeStatus.getNumbers()) + 1));
				userStatusPresenter.like(tag_id, video_id, "1");
			}
		}
	}

	//收藏
	@Override
	public void onFavoriteClick(UserStatusEntity status, int position, String tag_id, String video_id) {
		if (status == null) {
			status = new UserStatusEntity("0", "0");
		}
		favoriteStatus = status;
		favoritePost = posts.get(position);
		if (App.checkLogin(this)) {
			// Same toggle as likes: "1" means favorited; removing calls cancelFavorite and adding
			// calls addFavorite, with the count moved by one.
			if ("1".equals(favoriteStatus.getStatus())) {
				favoriteStatus.setStatus("0");
				favoriteStatus.setNumbers(String.valueOf(Integer.parseInt(favoriteStatus.getNumbers()) - 1));
				userStatusPresenter.cancelFavorite(tag_id, video_id);
			} else {
				favoriteStatus.setStatus("1");
				favoriteStatus.setNumbers(String.valueOf(Integer.parseInt(favoriteStatus.getNumbers()) + 1));
				userStatusPresenter.addFavorite(tag_id, video_id);
			}
		}
	}

	@Override
	public void setLikeStatus(UserStatusEntity entity) {
		// Uses the post saved by the most recent onLike, not one sent with the response.
		int index = posts.indexOf(likePost);
		if (index == -1) {
			return;
		}
		// The row's post gets the returned status, is written back at the same index, and the
		// whole list is handed to the adapter again.
		PostsEntity item = posts.get(index);
		item.setLikes(entity);
		posts.set(index, item);
		adapter.setData(posts);
	}

	@Override
	public void setFavoriteStatus(UserStatusEntity entity) {
		// Uses the post saved by the most recent onFavorite.
		int index = posts.indexOf(favoritePost);
		if (index == -1) {
			return;
		}
		PostsEntity item = posts.get(index);
		item.setCollection(entity);
		posts.set(index, item);
		adapter.setData(posts);
	}

	@Override
	public void showLoading() { //显示弹出框
		// The dialog is created on the first call and reused after that.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show();
	}

	@Override
	public void hideLoading() { //隐藏弹出框
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause.
		MobclickAgent.onResume(this); //友盟统计
		MobclickAgent.onPageStart("BbsActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("BbsActivity");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register in onCreate, so bus events stop reaching this activity once it is
		// destroyed.
		EventBus.getInstance().unregister(this);
	}
}
