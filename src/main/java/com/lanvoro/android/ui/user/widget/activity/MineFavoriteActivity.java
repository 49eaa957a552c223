/*
 * Shows the user's favorites as a vertical list with pull-to-refresh, load-more paging and a
 * tappable empty view. Pull, load-more and empty-view taps each call presenter.loadData with a
 * different RefreshEnum. The presenter answers through showFavorites, which either replaces or
 * appends to the shared entities list that backs the adapter. Item taps go to
 * presenter.openDetail, which calls back one of the open methods to start the matching detail
 * screen with a Bundle. onCreate must bind views and build the adapter before the first load,
 * because showFavorites touches the adapter and views.
 */
package com.lanvoro.android.ui.user.widget.activity;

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
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.entity.favorite.ModEntity;
import com.lanvoro.android.entity.favorite.NewsModEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.detail.widget.activity.BbsDetailActivity;
import com.lanvoro.android.ui.detail.widget.activity.NewDetailActivity;
import com.lanvoro.android.ui.detail.widget.activity.VideoDetailActivity;
import com.lanvoro.android.ui.main.girl.widget.activity.GirlVideoPlayActivity;
import com.lanvoro.android.ui.user.presenter.FavoritePresenter;
import com.lanvoro.android.ui.user.presenter.FavoritePresenterImpl;
import com.lanvoro.android.ui.user.view.FavoriteView;
import com.lanvoro.android.ui.user.widget.adapter.FavoriteAdapter;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MineFavoriteActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecycleViewAdapter.OnLoadMoreListener, BaseRecycleViewAdapter.OnItemClickListener, FavoriteView {

    @Bind(R.id.view_head)
    HeaderView viewHead;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.view_data)
    View view_data;

    private FavoriteAdapter adapter;
    /**
     * Backing list for the adapter; onItemClick indexes into it by position, so it must stay in
     * step with what the adapter shows.
     */
    private List<ModEntity> entities = new ArrayList<>();
    private FavoritePresenter presenter;
    private LoadingDialog loadingView;


    @Override
    public void onRefresh() {
        // STATE_DOWN makes showFavorites clear the list first, so a pull replaces every row.
        presenter.loadData(RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onLoadMore() {
        // STATE_UP is the one state showFavorites does not clear on, so the next page is appended.
        presenter.loadData(RefreshEnum.STATE_UP);
    }


    @Override
    public void onItemClick(View view, int position) {
        ModEntity entity = entities.get(position);
        // The presenter chooses the entity's kind and calls back exactly one open method below.
        presenter.openDetail(entity, position);
    }


    @Override
    public void openGirlVideo(GirlVideoEntity mItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", mItem);
        goActivity(GirlVideoPlayActivity.class, bundle);
    }

    @Override
    public void openBbsDetail(PostsEntity mItem, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", mItem);
        goActivity(BbsDetailActivity.class, bundle);
    }

    @Override
    public void openVideoDetail(VideoEntity mItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", mItem);
        goActivity(VideoDetailActivity.class, bundle);
    }

    @Override
    public void openNewsDetail(NewsModEntity mItem) {
        // News opens from ids and an image address passed as strings, unlike the other kinds,
        // which pass the whole entity under "item".
        Bundle bundle = new Bundle();
        bundle.putString("news_id", mItem.getTopic_id());
        bundle.putString("mod_id", mItem.getMod_id());
        bundle.putString("image_url", mItem.getImage());
        goActivity(NewDetailActivity.class, bundle);
    }

    @Override
    public void showFavorites(List<ModEntity> modEntities, RefreshEnum refreshEnum, boolean isLoadMore) {
        // The presenter's flag decides per response whether more pages may be requested; it stays
        // off until a response enables it.
        adapter.setEnableLoadMore(isLoadMore);
        // The spinner is stopped for every state, including STATE_UP and STATE_NOMAL loads that
        // never started it.
        mSwipeRefreshLayout.setRefreshing(false);
        // For example, with 10 rows shown, a STATE_UP response of 10 gives 20 rows, while a
        // STATE_DOWN response of 10 leaves just those 10.
        if (refreshEnum != RefreshEnum.STATE_UP) {
            entities.clear();
        }
        // A null or empty result adds nothing, so an empty refresh leaves an empty list and the
        // empty view appears.
        if (!ListUtils.isEmpty(modEntities)) {
            entities.addAll(modEntities);
        }
        adapter.setData(entities);
        // The empty view is shown only when there is nothing to list
        view_data.setVisibility(ListUtils.isEmpty(entities) ? View.VISIBLE : View.GONE);
    }


    @Override
    public void hideLoading() {
        // hideLoading may arrive before any showLoading has created the dialog.
        if (loadingView != null) {
            loadingView.dismissDialog();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused for every later load.
        if (loadingView == null) {
            loadingView = new LoadingDialog(this);
        }
        loadingView.showDialog();
    }


    @OnClick(R.id.view_data)
    void refresh(View view) {
        presenter.loadData(RefreshEnum.STATE_NOMAL);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        // The adapter starts with no data; rows only arrive through setData in showFavorites.
        adapter = new FavoriteAdapter(this, R.layout.item_mine_favorite, null);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Paging starts off so the footer cannot request a page before the first load answers.
        adapter.setEnableLoadMore(false);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(R.string.mine_favorite)
                .setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back)
                .setLeftClickListener(backListener);
    }

    @Override
    protected void initWindows() {
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_favorite);
        // Views must be bound before initTitleWidget and initDataRequest use them, and
        // initDataRequest must build the adapter before loadData can answer into showFavorites.
        ButterKnife.bind(this);
        initTitleWidget();
        presenter = new FavoritePresenterImpl(this);
        initDataRequest();
        presenter.loadData(RefreshEnum.STATE_NOMAL);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume report the page by a fixed name to the Umeng analytics agent.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("MineFavoriteActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("MineFavoriteActivity");
    }
}
