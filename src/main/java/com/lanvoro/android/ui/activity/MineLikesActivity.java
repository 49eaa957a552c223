/*
 * Shows the user's liked items in a pull-to-refresh RecyclerView with paged loading. Each list
 * event goes to the presenter as an int code, and the activity renders what comes back. The
 * presenter is built in newInstance. initDataRequest builds the list, adapter and listeners, then
 * sends the first request with code 2; pull-to-refresh sends 1 and load-more sends 0. Results
 * arrive through showMineLikes. While the activity exists it also listens on the event bus for
 * CancelLikeEvent and drops matching entries, so the list follows likes cancelled on other
 * screens.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.entity.MineLikeListEntity;
import com.lanvoro.android.event.CancelLikeEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.tool.decoration.RecycleViewDivider;
import com.lanvoro.android.ui.adapter.MineLikeAdapter;
import com.lanvoro.android.ui.callback.PositionCallback;
import com.lanvoro.android.ui.presenter.impl.LikesPresenterImpl;
import com.lanvoro.android.ui.view.MineLikeView;
import com.lanvoro.android.util.DensityUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @描述 The activity for mine likes
 */
public class MineLikesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        MineLikeView, BaseRecycleAdapter.OnItemChildClickListener, BaseRecycleAdapter.OnItemClickListener,
        BaseRecycleAdapter.OnLoadMoreListener{

    private RecyclerView recycleView;
    private PositionCallback presenter;
    /**
     * Holds the displayed list; the event handler, the click handler and showMineLikes all read or
     * change its data.
     */
    private MineLikeAdapter likeAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Otto calls this for each posted CancelLikeEvent. An entry is removed only when both its
     * topic id and its module id equal the event's. Entries are expected to carry non-null ids,
     * since equals is called on them.
     */
    @Subscribe
    public void DetailCancelLike(CancelLikeEvent event) {
        if (likeAdapter.getData() != null &&
                likeAdapter.getData().size() > 0) {
            // After remove(i) the next entry slides into slot i, so i-- makes the loop test that
            // slot again, and the size is re-read on each pass. With [A,B,C] where A and B match:
            // A is removed at i=0, i returns to 0, B is removed there, then C is checked.
            for(int i=0; i < likeAdapter.getData().size(); i++) {
                MineLikeListEntity mineLikeList = likeAdapter.getData().get(i);
                if (mineLikeList.getTopic_id().equals(event.topicId) &&
                        mineLikeList.getMod_id().equals(event.modId))
                    likeAdapter.remove(i--);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Code 1 is sent on pull-to-refresh, 0 on load-more and 2 on the first load; the presenter
        // tells them apart by these values.
        presenter.onPositionChanged(1);
    }

    @Override
    public void hideLoadingMore() {
        // Only stops the pull-to-refresh spinner; the adapter's data and load-more state are left
        // as they are.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.onPositionChanged(0);
    }

    @Override
    public void showMineLikes(List<MineLikeListEntity> list, boolean isRefresh, boolean isEnable) {
        // When isRefresh is true the page is appended and isEnable goes to addData. When false,
        // the spinner stops, the whole list is replaced, and isEnable sets whether more pages can
        // load.
        if (isRefresh) {
            likeAdapter.addData(list, isEnable);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            likeAdapter.setNewData(list);
            likeAdapter.setLoadMoreEnabled(isEnable);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_likes;
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        // Created here, before initDataRequest uses it to send the first request.
        presenter = new LikesPresenterImpl(this);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        recycleView = (RecyclerView) findViewById(R.id.rv_recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sf_swipe);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The 7dp gap goes through DensityUtils.dip2px so it scales with screen density.
        recycleView.addItemDecoration(new RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                DensityUtils.dip2px(this,7.0F),
                getResources().getColor(R.color.background)));
        // Starts with no data; the first result arrives later through showMineLikes.
        likeAdapter = new MineLikeAdapter(null);
        recycleView.setAdapter(likeAdapter);

        //empty view
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recycleView.getParent(), false);
        // The empty view is inflated against the RecyclerView's parent only to resolve its layout
        // params. It is not attached there; the adapter shows it when the list has no items.
        likeAdapter.setEmptyView(emptyView);
        likeAdapter.openLoadMore(20, true);
        likeAdapter.setOnLoadMoreListener(this);
        likeAdapter.setOnItemClickListener(this);
        likeAdapter.setOnItemChildClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);
        // The initial load goes out last, after the adapter and every listener are in place, so
        // any response finds them wired.
        presenter.onPositionChanged(2);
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
        // Registration follows super.onCreate, and onDestroy undoes it so the bus stops calling
        // this activity once it is gone.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onItemClick(View view, int i) {
        // The guard only blocks clicks while the list is empty; i is then used directly as an
        // index into the adapter data.
        if (likeAdapter.getData() != null &&
                likeAdapter.getData().size() > 0) {
            MineLikeListEntity mineLikeListEntity = likeAdapter.getData().get(i);
            Bundle bundle = new Bundle();
            // The detail screen gets the topic id under the key tag_id, along with the module id
            // and an empty uid.
            bundle.putString("tag_id", mineLikeListEntity.getTopic_id());
            bundle.putString("mod_id", mineLikeListEntity.getMod_id());
            bundle.putString("uid", "");

            goActivity(DetailAvtivity.class, bundle);
        }
    }

    @Override
    public void onItemChildClick(BaseRecycleAdapter adapter, View child, int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * onPageStart and onPageEnd must be used as a set!!!
         */
        MobclickAgent.onResume(this);
        // The same string resource is passed to onPageEnd in onPause, so both calls name one page.
        MobclickAgent.onPageStart(getString(R.string.mine_likes));
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * onPageStart and onPageEnd must be used as a set!!!
         */
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.mine_likes));
    }
}
