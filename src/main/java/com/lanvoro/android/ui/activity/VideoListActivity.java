/*
 * Lists one category's videos in a two-column grid with pull-to-refresh and paged loading. The
 * category id comes from the "cid" extra and also picks the title. Each presenter request passes
 * that id with a mode: 2 on first load, 1 on refresh and 0 on load more. The presenter replies
 * through showVideos, which appends or replaces rows, and hideVideoLoading, which stops the
 * refresh spinner. Tapping a video opens DetailAvtivity with its id and mod_id.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.ui.adapter.VideoAdapter;
import com.lanvoro.android.ui.callback.SizeCallback;
import com.lanvoro.android.ui.presenter.impl.VideoListPresenterImpl;
import com.lanvoro.android.ui.view.VideoListView;
import com.lanvoro.android.widget.HeaderView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 类功能: 按分类展示视频列表
 */

public class VideoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecycleAdapter.OnItemClickListener, BaseRecycleAdapter.OnLoadMoreListener, VideoListView {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HeaderView titleView;

    /**
     * Starts at 3 and is replaced from the "cid" extra in getIntentData; Bundle.getInt gives 0
     * when that key is absent.
     */
    private int categoryId = 3;

    private VideoAdapter adapter;
    private SizeCallback presenter;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getExtras() is not null-checked, so the activity must be started with extras.
        categoryId = getIntent().getExtras().getInt("cid");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        // Only ids 2 and 3 set a title here; any other id leaves it untouched.
        if (2 == categoryId) {
            titleView.setTitle(getString(R.string.dysj_video));
        } else if (3 == categoryId) {
            titleView.setTitle(getString(R.string.jcjj_video));
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new VideoAdapter(R.layout.item_video, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        // The arguments 20 and true are passed to the adapter unchanged; more pages are then asked
        // for through onLoadMoreRequested.
        adapter.setLoadMore(20, true);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        presenter.onSizeChanged(categoryId, 2);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        titleView = (HeaderView) findViewById(R.id.view_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sf_swipe);
        recyclerView = (RecyclerView) findViewById(R.id.rv_recycler_view);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        presenter = new VideoListPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onItemClick(View view, int position) {
        // The guard ignores taps while no rows are loaded; otherwise position indexes straight
        // into the adapter data.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            VideoEntity entity = (VideoEntity) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("tag_id", entity.getVideo_id());
            bundle.putString("mod_id", entity.getMod_id());
            goActivity(DetailAvtivity.class, bundle);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.onSizeChanged(categoryId, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.class_video));
    }

    @Override
    public void onRefresh() {
        presenter.onSizeChanged(categoryId, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.class_video));
    }

    @Override
    public void showVideos(List<VideoEntity> data,
                           boolean isLoadMore, boolean hasLoadMore) {
        //加载更多时追加数据
        if (isLoadMore) {
            // Load-more pages are appended. First-load and refresh results stop the spinner,
            // replace all rows and set whether more pages may load.
            adapter.addData(data, hasLoadMore);
        } else {
            refreshLayout.setRefreshing(false);
            adapter.setData(data);
            adapter.setLoadMoreEnabled(hasLoadMore);
        }
    }

    @Override
    public void hideVideoLoading() {
        refreshLayout.setRefreshing(false);
    }
}
