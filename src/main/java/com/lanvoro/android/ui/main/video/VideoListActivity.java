/*
 * Shows a two-column grid of videos, either for one category or for one user, depending on the
 * intent extras. getIntentData sets userFlag and then either videoType or userId. Every load path
 * (first load, pull-to-refresh, load-more, and retry from the status views) branches on userFlag
 * to call loadVideos or loadUserVideos on VideoPresenterImpl. Results come back through showVideos
 * and showError, which edit the videos list shared with the adapter and toggle the empty and
 * network views.
 */
package com.lanvoro.android.ui.main.video;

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
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.detail.widget.activity.VideoDetailActivity;
import com.lanvoro.android.ui.main.video.presenter.VideoPresenter;
import com.lanvoro.android.ui.main.video.presenter.VideoPresenterImpl;
import com.lanvoro.android.ui.main.video.view.VideoView2;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * des:视频列表
 */
public class VideoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,BaseRecycleViewAdapter.OnLoadMoreListener,BaseRecycleViewAdapter.OnItemClickListener, VideoView2 {

    @Bind(R.id.view_head)
    HeaderView viewHead;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;//列表
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;//刷新
    @Bind(R.id.view_none)
    View noneView;
    @Bind(R.id.view_network)
    View networkView;

    private VideoPresenter presenter;//控制器
    private RecyclerView.LayoutManager layoutManager;
    private VideoAdapter videoAdapter;
    private List<VideoEntity> videos = new ArrayList<>();//视频集合
    private LoadingDialog progressDialog;
    /**
     * Set only when userFlag is non-zero, and used only for loadUserVideos.
     */
    private String userId;
    /**
     * Zero means a category list and any other value means a user's list.
     */
    private int userFlag;
    /**
     * Overwritten from the "video" extra in getIntentData when userFlag is 0. A value of 2 selects
     * the video_dysj title and any other value selects video_jcjj.
     */
    private int videoType =1;

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Branches on userFlag like every load path; STATE_UP makes showVideos append.
        if (userFlag == 0){
            presenter.loadVideos(videoType,RefreshEnum.STATE_UP);
        }else {
            presenter.loadUserVideos(userId,RefreshEnum.STATE_UP);
        }
    }

    /**
     * 列表条目点击事件
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // No header view is set on this adapter, so position indexes videos directly.
        VideoEntity article = videos.get(position);
        bundle.putSerializable("item",article);
        goActivity(VideoDetailActivity.class,bundle);
    }

    /**
     * Replaces the list unless state is STATE_UP: with 8 videos shown, a page of 4 gives 12 on
     * load-more and 4 on a refresh. Any result hides the network view. The empty view shows
     * exactly when the resulting list is empty, including after a refresh that returns null.
     */
    @Override
    public void showVideos(List<VideoEntity> videoEntities, RefreshEnum state, boolean isLoadMore) {
        videoAdapter.setEnableLoadMore(isLoadMore);
        mSwipeRefreshLayout.setRefreshing(false);//刷新完毕
        if (state != RefreshEnum.STATE_UP){//刷新数据
            videos.clear();
        }
        if (!ListUtils.isEmpty(videoEntities)) {
            videos.addAll(videoEntities);
        }
        videoAdapter.setData(videos);
        networkView.setVisibility(View.GONE);
        noneView.setVisibility(ListUtils.isEmpty(videos) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Code -2 shows the network view while the list stays as it was; the next showVideos hides it
     * again. Other codes go to showFailure.
     */
    @Override
    public void showError(String msg, int errorCode) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (errorCode == -2){//-2：网络不可用
            networkView.setVisibility(View.VISIBLE);
        }else {
            showFailure(msg, errorCode);
        }
    }

    /**
     * Creates one dialog lazily and reuses it.
     */
    @Override
    public void showLoading() {
        if (progressDialog == null){
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.show();
    }

    /**
     * Retries with STATE_NOMAL, so a successful answer replaces whatever was in the list.
     */
    @OnClick({ R.id.view_none,R.id.view_network})
    public void onClick() {
        if (userFlag == 0){
            presenter.loadVideos(videoType,RefreshEnum.STATE_NOMAL);
        }else {
            presenter.loadUserVideos(userId,RefreshEnum.STATE_NOMAL);
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getInt with a default of 0 treats a missing "is_user" as a category list.
        userFlag = getIntent().getExtras().getInt("is_user", 0);
        if (userFlag == 0){
            videoType = getIntent().getExtras().getInt("video");
        }else {
            userId = getIntent().getExtras().getString("user_id");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // Binding must come before initTitleWidget and initDataRequest, which both use bound
        // views. Those two also read userFlag, videoType and userId, so getIntentData must have
        // run before them.
        ButterKnife.bind(this);//绑定视图
        presenter = new VideoPresenterImpl(this);
        initTitleWidget();//标题栏组件
        initDataRequest();//数据请求
    }

    @Override
    protected void initDataRequest() {
        layoutManager = new GridLayoutManager(this,2);
        mRecyclerView.setLayoutManager(layoutManager);
        //绑定Adapter
        videoAdapter = new VideoAdapter(this, R.layout.item_video,videos);
        videoAdapter.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(videoAdapter);
        //加载更多
        videoAdapter.setOnLoadMoreListener(this);
        //条目点击事件
        videoAdapter.setOnItemClickListener(this);
        //进入页面不可第一次自动树加载更多
        videoAdapter.setEnableLoadMore(false);

        //刷新组件
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //请求数据
        if (userFlag == 0){
            // The first request uses STATE_NOMAL, so showVideos starts from an empty list.
            presenter.loadVideos(videoType, RefreshEnum.STATE_NOMAL);
        }else {
            presenter.loadUserVideos(userId, RefreshEnum.STATE_NOMAL);
        }
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        // R.string.more stays the title for user lists. Category lists choose by videoType: 2
        // gives video_dysj and 3 gives video_jcjj.
        int titleId = R.string.more;
        if (userFlag == 0){
            titleId = videoType == 2 ? R.string.video_dysj : R.string.video_jcjj;
        }
        viewHead
                .setTitleRes(titleId)
                .setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back)
                .setLeftClickListener(backListener);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    /**
     * These calls pair with those in onResume, so the analytics session and page timing cover only
     * the period the screen is visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("MainScreen");
    }

    /**
     * STATE_DOWN makes showVideos clear the list before adding the new page.
     */
    @Override
    public void onRefresh() {
        if (userFlag == 0){
            presenter.loadVideos(videoType,RefreshEnum.STATE_DOWN);
        }else {
            presenter.loadUserVideos(userId,RefreshEnum.STATE_DOWN);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("MainScreen");
    }

}
