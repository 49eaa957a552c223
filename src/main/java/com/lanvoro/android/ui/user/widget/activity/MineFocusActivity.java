/*
 * Lists the accounts the user follows in a four-column grid with pull-to-refresh, paging, an
 * empty-view retry and a filter menu in the header. Every load passes the current filterType and a
 * RefreshEnum to the presenter, which answers through showEntities. showEntities replaces or
 * appends to the entities list shared with the adapter. Choosing a filter changes filterType, so
 * later pulls and pages keep using it. onCreate must create the presenter before initDataRequest,
 * because that method issues the first load.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.dialog.FilterListener;
import com.lanvoro.android.dialog.FocusPopupWindow;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.entity.MineFocusEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.homepage.widget.activity.GirlHomePageActivity;
import com.lanvoro.android.ui.homepage.widget.activity.StarHomePageActivity;
import com.lanvoro.android.ui.user.presenter.FocusPresenter;
import com.lanvoro.android.ui.user.presenter.FocusPresenterImpl;
import com.lanvoro.android.ui.user.view.FocusView;
import com.lanvoro.android.ui.user.widget.adapter.MineFocusAdapter;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MineFocusActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecycleViewAdapter.OnLoadMoreListener, BaseRecycleViewAdapter.OnItemClickListener, FocusView {


    @Bind(R.id.view_head)
    HeaderView viewHead;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.view_data)
    View view_data;

    private MineFocusAdapter adapter;
    /**
     * The adapter is built on this same list, and onItemClick looks up rows in it by position.
     */
    private List<MineFocusEntity> entities = new ArrayList<>();
    private FocusPresenter presenter;
    private LoadingDialog loadingView;
    private final int filterTypeOne = 1;
    private final int filterTypeTwo = 2;
    private final int filterTypeAll = 9;
    /**
     * Every loadData call sends this value; only the filter popup changes it, and it starts at
     * filterTypeAll.
     */
    private int filterType = filterTypeAll;


    @OnClick(R.id.view_data)
    void refresh(View view) {
        // Retry from the empty view keeps the current filter and replaces the list.
        presenter.loadData(filterType, RefreshEnum.STATE_NOMAL);
    }

    @Override
    public void onRefresh() {
        presenter.loadData(filterType, RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onLoadMore() {
        presenter.loadData(filterType, RefreshEnum.STATE_UP);
    }

    @Override
    public void onItemClick(View view, int position) {
        MineFocusEntity mineFocusEntity = entities.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("uid", mineFocusEntity.getUid());
        bundle.putString("avater", mineFocusEntity.getAvatar());
        bundle.putString("nick_name", mineFocusEntity.getNick_name());
        // Only a type of exactly "1" opens GirlHomePageActivity; any other value, including null,
        // opens StarHomePageActivity.
        if ("1".equals(mineFocusEntity.getType())) {
            goActivity(GirlHomePageActivity.class, bundle);
        } else {
            goActivity(StarHomePageActivity.class, bundle);
        }

    }


    @Override
    public void showEntities(List<MineFocusEntity> mineFocusEntities, RefreshEnum refreshEnum, boolean isLoadMore) {

        // The presenter's flag decides whether the grid may ask for another page.
        adapter.setEnableLoadMore(isLoadMore);
        mSwipeRefreshLayout.setRefreshing(false);
        // Only STATE_UP appends. A pull, a retry or a filter change replaces the list, so
        // switching filters never mixes rows from two filters.
        if (refreshEnum != RefreshEnum.STATE_UP) {
            entities.clear();
        }
        // A null or empty page adds nothing; after a replacing load, that leaves the list empty
        // and shows the empty view.
        if (!ListUtils.isEmpty(mineFocusEntities)) {
            entities.addAll(mineFocusEntities);
        }
        adapter.setData(entities);
        // The empty view is shown only when there is nothing to list
        view_data.setVisibility(ListUtils.isEmpty(entities) ? View.VISIBLE : View.GONE);
    }


    @Override
    public void hideLoading() {
        // Nothing to dismiss if showLoading never ran.
        if (loadingView != null)
            loadingView.dismissDialog();

    }

    @Override
    public void showLoading() {
        // The dialog is made once and reused.
        if (loadingView == null)
            loadingView = new LoadingDialog(this);
        loadingView.showDialog();
    }


    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The same grid manager goes to both the RecyclerView and the adapter.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(manager);
        adapter = new MineFocusAdapter(this, R.layout.item_mine_focus, entities);
        adapter.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // Paging stays off until the first response's flag turns it on.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);


        // The first load happens here, not in onCreate, so the presenter must already exist.
        presenter.loadData(filterType, RefreshEnum.STATE_NOMAL);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(R.string.mine_focus_1)
                .setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back)
                .setLeftClickListener(backListener)
                .setRightVisible(true)
                .setRightImageRes(R.drawable.ic_more_white_24dp)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new popup is built on each tap of the header's right button.
                        FocusPopupWindow popupWindow = new FocusPopupWindow(MineFocusActivity.this);
                        popupWindow.setListener(new FilterListener() {
                            @Override
                            public void onFilterSelected(int position) {
                                // Positions 0, 1 and 2 map to filterTypeAll, filterTypeOne and
                                // filterTypeTwo, and any other position is ignored. For example,
                                // choosing position 1 sets filterType to 1 and reloads with
                                // STATE_NOMAL, and a later pull also sends 1.
                                if (position == 0) {
                                    filterType = filterTypeAll;
                                    presenter.loadData(filterType, RefreshEnum.STATE_NOMAL);

                                } else if (position == 1) {
                                    filterType = filterTypeOne;
                                    presenter.loadData(filterType, RefreshEnum.STATE_NOMAL);

                                } else if (position == 2) {
                                    filterType = filterTypeTwo;
                                    presenter.loadData(filterType, RefreshEnum.STATE_NOMAL);

                                }
                            }
                        });
                        // The popup is shown or hidden relative to the header view.
                        popupWindow.toggle(viewHead);
                    }
                });
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_focus);
        ButterKnife.bind(this);
        // Created ahead of initDataRequest, which calls loadData.
        presenter = new FocusPresenterImpl(this);
        initTitleWidget();
        initDataRequest();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume report this page by a fixed name to the Umeng analytics agent.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("MineFocusActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("MineFocusActivity");
    }
}
