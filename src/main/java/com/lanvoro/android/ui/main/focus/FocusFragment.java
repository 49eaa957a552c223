/*
 * Shows the logged-in user's followed feed for the current tab type in a pull-to-refresh list with
 * load-more paging. postsPresenter loads pages, and the results come back through showPosts or
 * showError. Like and favorite taps arrive from the adapter. They are applied at once to the row's
 * status object and sent through statusPresenter. setLikeStatus and setFavoriteStatus write a
 * status back into the post tapped last. posts is the one list shared with the adapter: every
 * change mutates it and hands it back through setData. App.isLogin gates loading. RefreshEvent and
 * FavoriteChangeEvent from the event bus trigger reloads while the view exists.
 */
package com.lanvoro.android.ui.main.focus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.mvp.presenter.ActionPresenter;
import com.lanvoro.android.mvp.presenter.ActionPresenterImpl;
import com.lanvoro.android.mvp.view.PostStatusView;
import com.lanvoro.android.base.BaseFragment;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.PostActionListener;
import com.lanvoro.android.dynamic.presenter.MineDynamicPresenter;
import com.lanvoro.android.dynamic.presenter.MineDynamicPresenterImpl;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.FavoriteChangeEvent;
import com.lanvoro.android.event.RefreshEvent;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.UserStatusEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.detail.widget.activity.BbsDetailActivity;
import com.lanvoro.android.ui.homepage.widget.activity.RoleUserListActivity;
import com.lanvoro.android.ui.login.login.LoginMainActivity;
import com.lanvoro.android.ui.main.focus.callback.PostStatusCallback;
import com.lanvoro.android.widget.LoadingDialog;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FocusFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PostStatusView,
        BaseRecycleViewAdapter.OnLoadMoreListener, BaseRecycleViewAdapter.OnItemClickListener, PostActionListener, PostStatusCallback {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.view_focus)
    View focusView;
    @Bind(R.id.view_network)
    View networkView;
    @Bind(R.id.loginLayout)
    LinearLayout linearLayout;
    private MineDynamicPresenter postsPresenter;
    private ActionPresenter statusPresenter;
    /**
     * The same list object is passed to the adapter's constructor and to every setData call.
     */
    private List<PostsEntity> posts = new ArrayList<>();
    private FocusAdapter adapter;
    /**
     * Passed to every loadPosts call; it also picks where btn_focus leads: 0, 1 or 2.
     */
    private int tabType = 0;//当前tab类别，默认为0
    /**
     * Created on the first showLoading and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * 喜好和喜欢的参数
     */
    private UserStatusEntity favoriteStatus;
    private UserStatusEntity likeStatus;
    /**
     * Rows whose like and favorite were tapped last. setLikeStatus and setFavoriteStatus write into them.
     */
    private PostsEntity likePost;
    private PostsEntity favoritePost;

    /**
     * When logged out, no request is made: the login prompt shows, any spinner stops and paging is
     * switched off.
     */
    private void loadData() {
        if(App.isLogin) {
            linearLayout.setVisibility(View.GONE);
            postsPresenter.loadPosts(tabType, RefreshEnum.STATE_NOMAL);
        }else {
            linearLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // STATE_UP makes showPosts append instead of replacing the list.
        postsPresenter.loadPosts(tabType, RefreshEnum.STATE_UP);
    }

    /**
     * 设置tab的类别
     *
     * @param tabType
     */
    public void setTabType(int tabType) {
        // Selecting the current tab again does not reload; a new tab reloads from the first page.
        if (tabType != this.tabType) {
            this.tabType = tabType;
            postsPresenter.loadPosts(this.tabType, RefreshEnum.STATE_NOMAL);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The position goes with the post so that onActivityResult can put the edited post back at
        // the same index; 200 is the request code it checks.
        bundle.putSerializable("item", posts.get(position));
        bundle.putInt("position", position);
        openActivityForResult(BbsDetailActivity.class, bundle, 200);
    }

    @Override
    public void onLikeClick(UserStatusEntity likeState, int position, String modId, String topicId) {
        //刷新UI返回数据也要重新赋值，为了避免空指针
        likeStatus = likeState == null ? new UserStatusEntity("0", "0") : likeState;
        likePost = posts.get(position);
        // When checkLogin fails, nothing is toggled, but likeStatus and likePost have already been
        // replaced.
        if (App.checkLogin(getActivity())) {
            // Toggles on the exact status "1". For example, status "1" with numbers "12" becomes
            // "0" and "11" and sends like with "0". The object is the one the row holds whenever
            // the post had a status, so the next redraw shows the change.
            if ("1".equals((likeStatus.getStatus()))) {
                likeStatus.setStatus("0");
                // numbers must be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException.
                likeStatus.setNumbers(String.valueOf(Integer.parseInt(likeStatus.getNumbers()) - 1));
                statusPresenter.like(modId, topicId, "0");
            } else {
                likeStatus.setStatus("1");
                likeStatus.setNumbers(String.valueOf(Integer.parseInt(likeStatus.getNumbers()) + 1));
                statusPresenter.like(modId, topicId, "1");
            }
        }
    }

    @Override
    public void showPosts(List<PostsEntity> posts, RefreshEnum state, boolean enableLoadMore) {
        // A null field means the view was unbound, so a late result is dropped.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        adapter.setEnableLoadMore(enableLoadMore);
        mSwipeRefreshLayout.setRefreshing(false);
        // STATE_NOMAL and STATE_DOWN replace the list, and STATE_UP appends: 10 rows plus an
        // up-page of 10 gives 20, while a pull-down of 10 gives 10.
        if (state != RefreshEnum.STATE_UP) {
            this.posts.clear();
        }
        if (!ListUtils.isEmpty(posts)) {
            this.posts.addAll(posts);
        }
        adapter.setData(this.posts);
        networkView.setVisibility(View.GONE);
        // The empty-feed placeholder depends on the combined list, not on the page just received.
        focusView.setVisibility(ListUtils.isEmpty(this.posts) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFavoriteClick(UserStatusEntity addState, int position, String modId, String topicId) {
        //刷新UI返回数据也要重新赋值，为了避免空指针
        favoriteStatus = addState == null ? new UserStatusEntity("0", "0") : addState;
        favoritePost = posts.get(position);
        // Unlike like, favorite uses two separate presenter calls, and the count is adjusted by
        // one in the same way.
        if (App.checkLogin(getActivity())) {
            if ("1".equals(favoriteStatus.getStatus())) {
                favoriteStatus.setStatus("0");
                favoriteStatus.setNumbers(String.valueOf(Integer.parseInt(favoriteStatus.getNumbers()) - 1));
                statusPresenter.cancelFavorite(modId, topicId);
            } else {
                favoriteStatus.setStatus("1");
                favoriteStatus.setNumbers(String.valueOf(Integer.parseInt(favoriteStatus.getNumbers()) + 1));
                statusPresenter.addFavorite(modId, topicId);
            }
        }
    }

    @Override
    public void showError(String error, int code) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(false);
        // Code -2 shows the network view, whose tap retries through loadData; any other code goes
        // to showFailure.
        if (code == -2) {
            networkView.setVisibility(View.VISIBLE);
        } else {
            showFailure(error, code);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Subscribe
    public void generalEvent(RefreshEvent event) {
        if (App.isLogin) {
            postsPresenter.loadPosts(tabType, RefreshEnum.STATE_NOMAL);
            linearLayout.setVisibility(View.GONE);
        } else {
            posts.clear();
            linearLayout.setVisibility(View.VISIBLE);
        }
        adapter.setEnableLoadMore(false);
    }

    @Override
    public UserStatusEntity getFavoriteStatus() {
        return favoriteStatus;
    }

    @Override
    public UserStatusEntity getLikeStatus() {
        return likeStatus;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 is the request code from onItemClick, and the detail screen must also return
        // 200; the -1 default marks a missing position extra.
        if (requestCode == 200 && resultCode == 200) {
            PostsEntity item = (PostsEntity) data.getSerializableExtra("item");
            int position = data.getIntExtra("position", -1);
            if (item != null && position != -1) {
                this.posts.set(position, item);
                adapter.setData(posts);
            }
        }
    }

    @OnClick({R.id.view_network, R.id.btn_focus, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_network:
                //网络失败，重新加载数据
                loadData();
                break;
            case R.id.btn_focus:
                // Tab 0 opens the follow-management screen, tabs 1 and 2 open the role user list
                // with role equal to the tab, and other values do nothing.
                if (tabType == 0) {
                    openActivity(FocusManageActivity.class);
                } else if (tabType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("role", 1);
                    openActivity(RoleUserListActivity.class, bundle);
                }else if (tabType == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("role", 2);
                    openActivity(RoleUserListActivity.class, bundle);
                }
                break;
            case R.id.btn_login:
                openActivity(LoginMainActivity.class);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenters must exist before onCreateView, because loadData and the adapter
        // callbacks use them.
        postsPresenter = new MineDynamicPresenterImpl(this);
        statusPresenter = new ActionPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_focus, null);
        ButterKnife.bind(this, view);
        // Subscribes this fragment's @Subscribe methods only while the view exists, since they
        // touch linearLayout.
        EventBus.getInstance().register(this);
        //下拉刷新颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FocusAdapter(getActivity(), R.layout.item_focus, posts);
        mRecyclerView.setAdapter(adapter);
        // Paging stays off until the first showPosts enables it.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnActionListener(this);
        adapter.setOnItemClickListener(this);
        // Runs last, because the logged-out branch uses the adapter and the bound views.
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // After this, events no longer reach this fragment, and late presenter results hit the
        // null check in showPosts and showError.
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FocusFragment");
    }

    @Override
    public void onRefresh() {
        // STATE_DOWN replaces the list with the first page, as set out in showPosts.
        postsPresenter.loadPosts(tabType, RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FocusFragment");
    }

    @Override
    public void setFavoriteStatus(UserStatusEntity entity) {
        // Updates the row whose favorite was tapped last with the new favorite state, then
        // redraws.
        PostsEntity postsEntity = favoritePost;
        postsEntity.setCollection(entity);
        int index = posts.indexOf(postsEntity);
        if (index != -1) {
            posts.set(index, postsEntity);
        }
        adapter.setData(posts);
    }

    @Override
    public void setLikeStatus(UserStatusEntity entity) {
        // The post tapped last is changed in place, so setData redraws the new like state even if
        // indexOf finds no match.
        PostsEntity postsEntity = likePost;
        postsEntity.setLikes(entity);
        int index = posts.indexOf(postsEntity);
        if (index != -1) {
            posts.set(index, postsEntity);
        }
        adapter.setData(posts);
    }

    @Subscribe
    public void updateRoleState(FavoriteChangeEvent event) {
        postsPresenter.loadPosts(tabType, RefreshEnum.STATE_NOMAL);
    }
}
