/*
 * Shows the video home grid: a two-column list below a header that holds a message area and two
 * category entries. The fragment is the view for VideoPresenterImpl. Pull-to-refresh, load-more,
 * the initial load and a tap on the message area all call presenter.loadVideos, and the presenter
 * answers through showVideos, showError, showLoading and hideLoading. The videos list is shared
 * with the adapter, so showVideos edits it in place and hands it back with setData.
 */
package com.lanvoro.android.ui.main.video;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseFragment;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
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
 * des:视频首页
 */
public class VideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseRecycleViewAdapter.OnLoadMoreListener,BaseRecycleViewAdapter.OnItemClickListener, VideoView2 {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;//列表
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;//刷新

    private VideoPresenter presenter;//控制器
    private RecyclerView.LayoutManager layoutManager;
    private VideoAdapter videoAdapter;
    /**
     * Holds the header's views. It is bound in onCreateView and read by showVideos and showError
     * to switch the message area between its empty and offline states.
     */
    private ViewHolder headHolder;
    private List<VideoEntity> videos = new ArrayList<>();//视频集合
    private LoadingDialog progressDialog;


    /**
     * Asks for the next page. STATE_UP tells showVideos to append rather than replace.
     */
    @Override
    public void onLoadMore() {
        presenter.loadVideos(4,RefreshEnum.STATE_UP);
    }

    /**
     * Subtracts one from position to match the header view set on the adapter in onCreateView; for
     * example, position 1 opens videos.get(0). VideoListActivity, which has no header, uses
     * position unchanged.
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        VideoEntity article = videos.get(position - 1);
        bundle.putSerializable("item",article);
        openActivity(VideoDetailActivity.class, bundle);
    }

    /**
     * Load-more stays enabled only when the presenter says more pages exist. STATE_UP appends and
     * other states replace: with 10 videos shown, a page of 5 gives 15 on load-more but 5 after a
     * refresh. A null or empty page adds nothing, so a refresh that returns none leaves the list
     * empty, and the header then shows the empty view instead of the network view.
     */
    @Override
    public void showVideos(List<VideoEntity> articleEntities, RefreshEnum state, boolean isLoadMore) {
        videoAdapter.setEnableLoadMore(isLoadMore);
        mSwipeRefreshLayout.setRefreshing(false);//刷新完毕
        if (state != RefreshEnum.STATE_UP){//刷新数据
            videos.clear();
        }
        if (!ListUtils.isEmpty(articleEntities)) {
            videos.addAll(articleEntities);
        }
        videoAdapter.setData(videos);
        if (ListUtils.isEmpty(videos)){
            headHolder.msgView.setVisibility(View.VISIBLE);
            headHolder.noneView.setVisibility(View.VISIBLE);
            headHolder.networkView.setVisibility(View.GONE);
        }else {
            headHolder.msgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Error code -2 swaps the header to its network view without touching the list, so videos
     * already loaded stay visible. Every other code goes to showFailure.
     */
    @Override
    public void showError(String msg, int errorCode) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (errorCode == -2){//-2：网络不可用
            headHolder.msgView.setVisibility(View.VISIBLE);
            headHolder.noneView.setVisibility(View.GONE);
            headHolder.networkView.setVisibility(View.VISIBLE);
        }else {
            showFailure(msg, errorCode);
        }
    }

    /**
     * The dialog is created on first use and reused for every later request.
     */
    @Override
    public void showLoading() {
        if (progressDialog == null){
            progressDialog = new LoadingDialog(getActivity());
        }
        progressDialog.show();
    }


    /**
     * The presenter is created here, before onCreateView, because onCreateView starts the first
     * load through it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new VideoPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video, null);
        // Binding must come before the listener and adapter setup below, which use mRecyclerView
        // and mSwipeRefreshLayout.
        ButterKnife.bind(this,rootView);
        //刷新组件
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        layoutManager = new GridLayoutManager(getActivity(),2);
        mRecyclerView.setLayoutManager(layoutManager);

        //绑定适配器
        videoAdapter = new VideoAdapter(getActivity(), R.layout.item_video,videos);
        mRecyclerView.setAdapter(videoAdapter);

        videoAdapter.setLayoutManager(layoutManager);
        videoAdapter.setOnLoadMoreListener(this);//设置加载更多
        // Load-more starts disabled; showVideos switches it according to what the presenter
        // reports.
        videoAdapter.setEnableLoadMore(false);
        videoAdapter.setOnItemClickListener(this);//条目点击事件

        // The header gets its own holder and its own binding, because its views live in a
        // separately inflated layout rather than in rootView.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_video_head,null);
        headHolder = new ViewHolder();
        ButterKnife.bind(headHolder,headView);
        videoAdapter.setHeaderView(headView);

        // The first load uses STATE_NOMAL, so showVideos clears the list before filling it.
        presenter.loadVideos(4,RefreshEnum.STATE_NOMAL);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields that were bound to rootView in onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Paired with onPageStart in onResume, so the analytics service records the time this page is
     * visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoFragment");
    }

    /**
     * STATE_DOWN, like STATE_NOMAL, makes showVideos clear the list before adding.
     */
    @Override
    public void onRefresh() {
        presenter.loadVideos(4,RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VideoFragment");
    }

    /**
     *视图组件
     */
    class ViewHolder {
        @Bind(R.id.ll_msg)
        LinearLayout msgView;
        @Bind(R.id.view_none)
        View noneView;
        @Bind(R.id.view_network)
        View networkView;

        /**
         * ll_msg retries the home load. ll_dysj and ll_jcjj open VideoListActivity with "video"
         * set to 2 or 3, which that activity uses to pick its title and the video type it
         * requests.
         */
        @OnClick({ R.id.ll_msg,R.id.ll_jcjj,R.id.ll_dysj})
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.ll_msg:
                    //请求数据
                    presenter.loadVideos(4,RefreshEnum.STATE_NOMAL);
                    break;
                case R.id.ll_dysj:
                    bundle.putInt("video",2);
                    openActivity(VideoListActivity.class,bundle);
                    break;
                case R.id.ll_jcjj:
                    bundle.putInt("video",3);
                    openActivity(VideoListActivity.class,bundle);
                    break;
            }
        }
    }
}
