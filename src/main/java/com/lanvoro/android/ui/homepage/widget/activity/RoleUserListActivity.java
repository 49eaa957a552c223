/*
 * Shows a four-column grid of role users and keeps it in step with the presenter and with follow
 * changes made on other screens. onCreate binds the views, registers on the event bus, creates the
 * presenter and starts the first load. The presenter answers through onDataLoaded, which either
 * replaces or extends the shared roleUsers list. Pull-to-refresh, load-more and taps on the empty
 * view each ask for data with a different RefreshEnum. Returned or posted follow states are
 * written back into the list.
 */
package com.lanvoro.android.ui.homepage.widget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.FavoriteChangeEvent;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.entity.RoleUserEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.homepage.presenter.RoleUserPresenter;
import com.lanvoro.android.ui.homepage.presenter.RoleUserPresenterImpl;
import com.lanvoro.android.ui.homepage.view.RoleUserView;
import com.lanvoro.android.ui.homepage.widget.adapter.RoleUserAdapter;
import com.lanvoro.android.widget.LoadingDialog;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of role users (roleType 1 uses the girl screens, any other value the star screens), loaded
 * page by page through the presenter, which calls back via RoleUserView.
 */
public class RoleUserListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecycleViewAdapter.OnLoadMoreListener,
        BaseRecycleViewAdapter.OnItemClickListener, RoleUserView {

    private RoleUserAdapter adapter;

    private RecyclerView.LayoutManager layoutManager;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.view_head)
    HeaderView viewHead;

    private LoadingDialog loadingDialog;

    /**
     * This list is handed to the adapter at construction and on every setData call, and
     * onDataLoaded edits it in place instead of replacing it.
     */
    private List<RoleUserEntity> roleUsers = new ArrayList<>();

    /**
     * A value of 1 selects the girl title and GirlHomePageActivity, and any other value selects
     * the star ones.
     */
    private int roleType;
    private RoleUserPresenter presenter;
    @Bind(R.id.view_none)
    View noneView;
    @Override
    public void onLoadMore() {
        // STATE_UP makes onDataLoaded append the next page rather than clear the list.
        presenter.loadData(roleType, RefreshEnum.STATE_UP);
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // position is passed along because updateRoleState indexes roleUsers by the position
        // carried in a FavoriteChangeEvent. Request code 100 is what onActivityResult checks for.
        bundle.putString("uid", roleUsers.get(position).getUid());
        bundle.putString("avater", roleUsers.get(position).getAvatar());
        bundle.putString("nick_name", roleUsers.get(position).getNick_name());
        bundle.putInt("position", position);
        if (roleType == 1) {//女生
            goActivityResult(GirlHomePageActivity.class, bundle, 100);
        } else {//明星
            goActivityResult(StarHomePageActivity.class, bundle, 100);
        }
    }

    @Override
    public void onDataLoaded(List<RoleUserEntity> roleUsers1, RefreshEnum refreshType, boolean isFull) {

        mSwipeRefreshLayout.setRefreshing(false);
        // Load-more stays enabled exactly as long as the presenter reports isFull.
        adapter.setEnableLoadMore(isFull);
        // Any type other than STATE_UP replaces the list. With 20 rows shown, a STATE_UP result of
        // 10 gives 30 rows, while a STATE_DOWN or STATE_NOMAL result of 10 gives 10.
        if (refreshType != RefreshEnum.STATE_UP) {// 刷新
            this.roleUsers.clear();
        }
        if (!ListUtils.isEmpty(roleUsers1)) {
            this.roleUsers.addAll(roleUsers1);
        }
        adapter.setData(this.roleUsers);
        // The empty-state view shows only when the merged list has no rows, for example after a
        // refresh that returned nothing.
        noneView.setVisibility(!ListUtils.isEmpty(this.roleUsers) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once and then reused, and hideLoading does nothing if showLoading
        // has never run.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getExtras() is dereferenced directly, so the starting intent must carry extras; if the
        // "role" key is missing, the value falls back to 1.
        roleType = getIntent().getExtras().getInt("role", 1);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RoleUserAdapter(this, R.layout.item_role_user, roleUsers);
        adapter.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        // Load-more starts off so paging cannot fire before the first page arrives; after that,
        // onDataLoaded sets it from isFull.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
        presenter.loadData(roleType, RefreshEnum.STATE_NOMAL);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(roleType == 1 ? R.string.all_girl : R.string.all_star)
                .setLeftVisible(true).setLeftImageRes(R.drawable.btn_back)
                .setLeftClickListener(backListener)
                .setRightVisible(true);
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
        // 100 matches the request code used in onItemClick, so only results from the girl or star
        // home page are handled here.
        if (resultCode == RESULT_OK && requestCode == 100) {
            String uid = data.getExtras().getString("uid");
            String state = data.getExtras().getString("state");
            if (!ListUtils.isEmpty(roleUsers)) {
                for (RoleUserEntity roleUser : roleUsers) {
                    if (uid.equals(roleUser.getUid())) {
                        // Every entry with the returned uid is updated. An empty state counts as
                        // 0; otherwise the string is parsed, so "1" sets attention to 1.
                        roleUser.setAttention(TextUtils.isEmpty(state) ? 0 : Integer.parseInt(state));
                    }
                }
                adapter.setData(roleUsers);
            }
        }
    }

    @OnClick(R.id.view_none)
    void onClick() {
        // This is a STATE_NOMAL load, so its result clears and refills the list just as a refresh
        // does.
        presenter.loadData(roleType, RefreshEnum.STATE_NOMAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_role_user);
        ButterKnife.bind(this);
        // Registering lets updateRoleState receive FavoriteChangeEvent, and onDestroy undoes the
        // registration.
        EventBus.getInstance().register(this);
        // The presenter must exist before initDataRequest, because that method ends by calling
        // loadData.
        presenter = new RoleUserPresenterImpl(this);
        initTitleWidget();
        initDataRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The page name matches the one given to onPageStart in onResume, so the analytics can
        // pair the two calls.
        MobclickAgent.onPageEnd("RoleUserListActivity");
    }

    @Override
    public void onRefresh() {
        presenter.loadData(roleType, RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("RoleUserListActivity");
    }

    // Applies a follow state change posted from another screen to the listed user
    @Subscribe
    public void updateRoleState(FavoriteChangeEvent event){
        // event.position is used directly as an index into roleUsers, so it must lie within the
        // current list. The state string is read the same way as in onActivityResult: empty means
        // 0, otherwise it is parsed as a number.
        roleUsers.get(event.position).setAttention(TextUtils.isEmpty(event.state) ? 0 : Integer.parseInt(event.state));
        adapter.setData(roleUsers);
    }
}
