/*
 * Shows a two-column grid of videos under a header with two entries, and supports swipe-to-refresh
 * and paging. Views are looked up in initTitleWidget, then initDataRequest wires the adapter and
 * listeners, so those views must exist first. Every data request goes to the presenter through
 * onSizeChanged with a first argument of 4 and a second that depends on the trigger: 2 for the
 * first load, 1 for a refresh and 0 for load-more. Results return through the VideoListView
 * callbacks showVideos and hideVideoLoading.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvoro.android.R;
import com.lanvoro.android.ui.main.video.VideoListActivity;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.ui.adapter.VideoAdapter;
import com.lanvoro.android.ui.callback.SizeCallback;
import com.lanvoro.android.ui.presenter.impl.VideoListPresenterImpl;
import com.lanvoro.android.ui.view.VideoListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class VideoMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseRecycleAdapter.OnItemClickListener, BaseRecycleAdapter.OnLoadMoreListener, VideoListView {
    /**
     * Typed as SizeCallback but created as VideoListPresenterImpl in newInstance; onSizeChanged on
     * it is the only way this screen asks for data.
     */
    private SizeCallback presenter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VideoAdapter adapter;
    private View headerView;
    private RelativeLayout dysjLayout;
    private RelativeLayout jcjjLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_star_video;
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        // Passes this activity, which implements VideoListView, so the presenter can deliver
        // results back here.
        this.presenter = new VideoListPresenterImpl(this);
    }

    @Override
    protected void initWindows() {
            super.initWindows();
        isFullScreen(false);
            canSwipeBack(true);
    }

    @Override
    protected void initTitleWidget() {
            super.initTitleWidget();

            this.refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.sf_swipe);
            this.recyclerView = (RecyclerView)this.findViewById(R.id.rv_recycler_view);

        // Inflated with no parent because the adapter attaches it later through addHeaderView; its
        // two entry layouts get this activity as click listener.
        this.headerView = LayoutInflater.from(this).inflate(R.layout.activity_star_video_header, null);
        this.dysjLayout = (RelativeLayout)this.headerView.findViewById(R.id.ll_dysj);
        this.jcjjLayout = (RelativeLayout)this.headerView.findViewById(R.id.ll_jcjj);
            this.dysjLayout.setOnClickListener(this);
            this.jcjjLayout.setOnClickListener(this);
    }

    @Override
    protected void initDataRequest() {
            super.initDataRequest();
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

            // Starts with no data; the list is filled only when showVideos arrives.
            this.adapter = new VideoAdapter(R.layout.item_video, null);

            this.recyclerView.setAdapter(this.adapter);
            this.adapter.addHeaderView(this.headerView);
            this.adapter.setOnLoadMoreListener(this);
            this.adapter.setOnItemClickListener(this);
            this.refreshLayout.setOnRefreshListener(this);
            // Sent after every listener is attached, so a fast reply finds the adapter and refresh
            // layout ready.
            presenter.onSizeChanged(4, 2);
    }

    @Override
    public void showVideos(List<VideoEntity> videos, boolean isLoading, boolean isEnd) {
            // A true isLoading means a further page, which is appended with isEnd passed along;
            // otherwise the whole list is replaced, the refresh spinner is stopped and load-more
            // is set from isEnd.
            if (isLoading) {
                this.adapter.addData(videos, isEnd);
            } else {
                this.refreshLayout.setRefreshing(false);
                this.adapter.setNewData(videos);
                this.adapter.setLoadMoreEnabled(isEnd);
            }
    }

    @Override
    public void onRefresh() {
            presenter.onSizeChanged(4, 1);
    }

    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                // Both header entries open VideoListActivity and differ only in the "video" value
                // passed.
                case R.id.ll_dysj:
                    Bundle bundle = new Bundle();
                    bundle.putInt("video", 2);
                    this.goActivity(VideoListActivity.class, bundle);
                    break;
                case R.id.ll_jcjj:
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("video", 3);
                    this.goActivity(VideoListActivity.class, bundle2);
                    break;
            }
    }

    @Override
    public void hideVideoLoading() {
            // Stops the refresh spinner without touching the list data.
            this.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(View itemView, int position) {
            // Skips the click while the list is null or empty; otherwise the item at position
            // supplies the video id and mod id passed as "tag_id" and "mod_id" to DetailAvtivity.
            if (this.adapter.getData() != null && this.adapter.getData().size() > 0) {
                VideoEntity entity = this.adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("tag_id", entity.getVideo_id());
                bundle.putString("mod_id", entity.getMod_id());
                this.goActivity(DetailAvtivity.class, bundle);
            }
    }

    @Override
    public void onLoadMoreRequested() {
            // Load-more request; results come back through showVideos with isLoading set.
            presenter.onSizeChanged(4, 0);
    }

    @Override
    public void onResume() {
            super.onResume();
            // Page tracking uses the same string resource as onPageEnd in onPause, so start and
            // end carry matching names.
            MobclickAgent.onResume(this);
            MobclickAgent.onPageStart(getString(R.string.star_video));
    }

    @Override
    public void onPause() {
            super.onPause();
            MobclickAgent.onPause(this);
            MobclickAgent.onPageEnd(getString(R.string.star_video));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            // Only delegates to the superclass.
            super.onCreate(savedInstanceState);
    }
}
