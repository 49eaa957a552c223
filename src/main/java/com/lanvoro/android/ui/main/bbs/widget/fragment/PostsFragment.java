/*
 * Shows a pull-to-refresh, load-more list of posts and lets the user like or favorite a post from
 * its row. A PostsPresenter fetches pages and answers through showPosts or onLoadFailure, which
 * fill the posts list the PostsAdapter draws. An ActionPresenter sends like and favorite changes
 * and reports back through setLikeStatus and setFavoriteStatus. A RefreshEvent on the event bus
 * reloads the list, and a post returned from the detail screen replaces its row.
 */
package com.lanvoro.android.ui.main.bbs.widget.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseFragment;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.PostActionListener;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.RefreshEvent;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.UserStatusEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.mvp.presenter.ActionPresenter;
import com.lanvoro.android.mvp.presenter.ActionPresenterImpl;
import com.lanvoro.android.mvp.view.PostStatusView;
import com.lanvoro.android.ui.detail.widget.activity.BbsDetailActivity;
import com.lanvoro.android.ui.main.bbs.presenter.PostsPresenter;
import com.lanvoro.android.ui.main.bbs.presenter.PostsPresenterImpl;
import com.lanvoro.android.ui.main.bbs.view.PostsView;
import com.lanvoro.android.ui.main.bbs.widget.adapter.PostsAdapter;
import com.lanvoro.android.util.ListUtils;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表碎片
 */
public class PostsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        PostStatusView, BaseRecycleViewAdapter.OnLoadMoreListener, BaseRecycleViewAdapter.OnItemClickListener, PostActionListener, PostsView {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.view_none)
    View noneView;
    @Bind(R.id.view_network)
    View networkView;
    private PostsAdapter adapter;
    private PostsPresenter presenter;
    private ActionPresenter likePresenter;
    /**
     * Backing list handed to the adapter; showPosts clears or appends to it, and clicks and status
     * callbacks index into it by adapter position.
     */
    private List<PostsEntity> posts = new ArrayList<>();
    /**
     * Post whose like request is pending; setLikeStatus finds it again with indexOf, so after a
     * refresh it is found only if an equal post is still listed.
     */
    private PostsEntity likePost;
    private PostsEntity favoritePost;
    /**
     * Status objects already toggled by the click handlers, returned by getLikeStatus and
     * getFavoriteStatus.
     */
    private UserStatusEntity likeStatus;
    private UserStatusEntity favoriteStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PostsPresenterImpl(this);
        likePresenter = new ActionPresenterImpl(this);
        // Paired with the unregister in onDestroy, so RefreshEvents reach the fragment even while
        // its view is destroyed.
        EventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_posts, null);
        ButterKnife.bind(this, convertView);
        //初始化下拉刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //初始化recyclerview
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PostsAdapter(getActivity(), R.layout.item_posts, posts);
        mRecyclerView.setAdapter(adapter);
        // Load more stays off until a page reports hasMore.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setPostActionListener(this);
        //数据请求
        presenter.loadPosts(RefreshEnum.STATE_NOMAL);
        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null; showPosts and onLoadFailure check
        // mSwipeRefreshLayout for null to drop late replies.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadPosts(RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onLoadMore() {
        // STATE_UP makes showPosts append instead of replace.
        presenter.loadPosts(RefreshEnum.STATE_UP);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showPosts(List<PostsEntity> postsEntities, RefreshEnum refresh, boolean hasMore) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        adapter.setEnableLoadMore(hasMore);
        mSwipeRefreshLayout.setRefreshing(false);
        // Only STATE_UP keeps current rows: holding 20 posts, a STATE_UP page of 10 leaves 30, a
        // STATE_DOWN or STATE_NOMAL page of 10 leaves 10.
        if (refresh != RefreshEnum.STATE_UP) {
            posts.clear();
        }
        // A null or empty page adds nothing, so an empty refresh leaves the list empty and shows
        // noneView.
        if (!ListUtils.isEmpty(postsEntities)) {
            posts.addAll(postsEntities);
        }
        adapter.setData(posts);
        networkView.setVisibility(View.GONE);
        noneView.setVisibility(ListUtils.isEmpty(posts) ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新通知
     */
    @Subscribe
    public void generalEvent(RefreshEvent event) {
        presenter.loadPosts(RefreshEnum.STATE_NOMAL);
    }

    @Override
    public void onLoadFailure(String s, int errCode) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        // Code -2 shows the network placeholder; any other code goes to showFailure with the
        // message.
        if (errCode == -2) {
            networkView.setVisibility(View.VISIBLE);
        } else {
            showFailure(s, errCode);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", posts.get(position));
        bundle.putInt("position", position);
        // Request code 200 is matched in onActivityResult, and the position tells it which row to
        // replace.
        openActivityForResult(BbsDetailActivity.class, bundle, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 200, and a missing item or position (default -1) is ignored.
        if (requestCode == 200 && resultCode == 200) {
            PostsEntity post = (PostsEntity)data.getSerializableExtra("item");
            int position = data.getIntExtra("position", -1);
            if (post != null && position != -1) {
                posts.set(position, post);
                adapter.setData(posts);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause bracket the visible time under one page name.
        MobclickAgent.onPageStart("PostsFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PostsFragment");
    }

    @Override
    public void setLikeStatus(UserStatusEntity likes) {
        // Finds the post recorded by onLikeClick; -1 means it left the list and the result is
        // dropped.
        int index = posts.indexOf(likePost);
        if (index == -1) {
            return;
        }
        PostsEntity items = posts.get(index);
        items.setLikes(likes);
        posts.set(index, items);
        adapter.setData(posts);
    }

    @Override
    public void setFavoriteStatus(UserStatusEntity likes) {
        // Same lookup for the post recorded by onFavoriteClick; the status is stored as the post's
        // collection.
        int index = posts.indexOf(favoritePost);
        if (index == -1) {
            return;
        }
        PostsEntity items = posts.get(index);
        items.setCollection(likes);
        posts.set(index, items);
        adapter.setData(posts);
    }

    @Override
    public UserStatusEntity getLikeStatus() {
        return likeStatus;
    }

    @Override
    public UserStatusEntity getFavoriteStatus() {
        return favoriteStatus;
    }

    /**
     * 点赞
     */
    @Override
    public void onLikeClick(UserStatusEntity likes, int position, String uid, String sid) {
        // A post with no status gets a fresh one built from two "0" strings, so the toggle has
        // something to update.
        likeStatus = likes == null ? new UserStatusEntity("0", "0") : likes;
        // Post and status are recorded even if the login check fails; only the toggle and request
        // depend on it.
        likePost = posts.get(position);
        if (App.checkLogin(getActivity())) {
            // Status "1" counts as liked: "1" with count "5" becomes "0" with "4" and like sends
            // "0". Any other status becomes "1", adds one and sends "1". The counts change before
            // the server replies.
            if ("1".equals(likeStatus.getStatus())) {
                likeStatus.setStatus("0");
                likeStatus.setNumbers(String.valueOf(Integer.parseInt(likeStatus.getNumbers()) - 1));
                likePresenter.like(uid, sid, "0");
            } else {
                likeStatus.setStatus("1");
                likeStatus.setNumbers(String.valueOf(Integer.parseInt(likeStatus.getNumbers()) + 1));
                likePresenter.like(uid, sid, "1");
            }
        }
    }

    @Override
    public void onFavoriteClick(UserStatusEntity likes, int position, String uid, String sid) {
        favoriteStatus = likes == null ? new UserStatusEntity("0", "0") : likes;
        favoritePost = posts.get(position);
        if (App.checkLogin(getActivity())) {
            // Same toggle as onLikeClick; a favorited post sends cancelFavorite, any other sends
            // addFavorite.
            if ("1".equals(favoriteStatus.getStatus())) {
                favoriteStatus.setStatus("0");
                favoriteStatus.setNumbers(String.valueOf(Integer.parseInt(favoriteStatus.getNumbers()) - 1));
                likePresenter.cancelFavorite(uid, sid);
            } else {
                favoriteStatus.setStatus("1");
                favoriteStatus.setNumbers(String.valueOf(Integer.parseInt(favoriteStatus.getNumbers()) + 1));
                likePresenter.addFavorite(uid, sid);
            }
        }
    }

}
