/*
 * Shows the user's own videos in a two-column grid with pull-to-refresh, load-more, tap-to-play,
 * delete and a record button. onCreate binds views, builds the presenter with this activity as its
 * view, and sets up the header and adapter before the first load. The presenter answers through
 * showVideos, removeItem and the loading methods. The videos list is the one copy of the shown
 * data, and each change is pushed to the adapter with setData. A recording comes back through
 * onActivityResult, passes through an edit screen, and then triggers a reload.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duanqu.qupai.sdk.android.QupaiManager;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.dialog.DeleteConfirmListener;
import com.lanvoro.android.dialog.DeleteDialogFragment;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.girl.widget.activity.GirlVideoPlayActivity;
import com.lanvoro.android.ui.user.presenter.MineVideoPresenter;
import com.lanvoro.android.ui.user.presenter.MineVideoPresenterImpl;
import com.lanvoro.android.ui.user.view.MineVideoView;
import com.lanvoro.android.ui.user.widget.adapter.GridVideoAdapter;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的视频
 */
public class MineVideoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecycleViewAdapter.OnLoadMoreListener, BaseRecycleViewAdapter.OnItemClickListener,
        DeleteConfirmListener, MineVideoView {
    @Bind(R.id.view_head)
    HeaderView viewHead;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.view_data)
    View view_data;

    private MineVideoPresenter presenter;
    private GridVideoAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Index of the item whose deletion was confirmed; removeItem relies on it, so it must stay
     * unchanged until the presenter reports the delete.
     */
    private int position;

    /**
     * Rows in display order: refreshes replace them and load-more appends to them.
     */
    private List<GirlVideoEntity> videos = new ArrayList<GirlVideoEntity>();
    private boolean hasLoaded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_video);
        // Views must be bound before the presenter and the init calls run, since both touch the
        // bound fields.
        ButterKnife.bind(this);
        presenter = new MineVideoPresenterImpl(this);
        // Fetch the user info when no uid is cached yet.
        if (TextUtils.isEmpty(App.uid))
            App.loadUserInfo();
        initTitleWidget();
        initDataRequest();
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(R.string.mine_video)
                .setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back)
                .setLeftClickListener(backListener)
                .setRightVisible(true)
                .setRightImageRes(R.drawable.btn_remove)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // adapter is created in initDataRequest, which onCreate calls right after
                        // this method, so it is set by the time a tap arrives.
                        adapter.setShowDelete(true);
                    }
                });

    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        adapter = new GridVideoAdapter(this, R.layout.item_mine_girl_video, null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        // Load-more stays off until showVideos learns from the presenter that more pages exist.
        adapter.setEnableLoadMore(false);
        adapter.setCallback(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        presenter.loadVideos(RefreshEnum.STATE_NOMAL);

    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both steps run only on RESULT_OK; a cancelled recording or edit leaves the list as it
        // is.
        if (resultCode == RESULT_OK) {
            // 10001 is the request code passed to showRecordPage in releaseVideoew; the recorder's
            // result becomes extras for the edit screen, which is started with code 200.
            if (requestCode == 10001) {
                //拍摄完成
                Intent intent = new Intent(this, VideoEditActivity.class);
                Bundle bundle = presenter.parseEditResult(data);
                intent.putExtras(bundle);
                startActivityForResult(intent, 200);
            } else if (requestCode == 200) {
                // Editing finished with success, so reload from the top to include the new video.
                presenter.loadVideos(RefreshEnum.STATE_DOWN);
            }
        }

    }

    @Override
    public void onLoadMore() {
        presenter.loadVideos(RefreshEnum.STATE_UP);
    }

    /**
     * A call without confirmation hides the delete marks and opens a confirmation dialog for that
     * position. A confirmed call records the position and asks the presenter to delete the video
     * whose id, read from that row, is turned into an int.
     */
    @Override
    public void onDelete(int position, boolean confirmed) {
        if (confirmed) {
            this.position = position;
            int vid = Integer.valueOf(videos.get(this.position).getV_id());
            presenter.deleteVideo(vid);
        } else {
            adapter.setShowDelete(false);
            DeleteDialogFragment.newInstance(position).show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void removeItem() {
        // Removes by the index saved in onDelete, then refreshes the grid from the list.
        videos.remove(position);
        adapter.setData(videos);
    }

    @OnClick(R.id.view_data)
    void refresh(View view) {
        presenter.loadVideos(RefreshEnum.STATE_NOMAL);
    }

    /**
     * 发布视频
     */
    @OnClick(R.id.btn_video)
    void releaseVideoew(View view) {
        // Only an auth status of "1" may record; any other status just shows a toast.
        if(!App.getAuthStatus().equals("1")){//未认证
            ToastUtils.show(MineVideoActivity.this,"你还没有认证妹子,无法发布视频",Toast.LENGTH_SHORT);
        }else{
            QupaiService qupaiService = QupaiManager.getQupaiService(view.getContext());
            if (qupaiService == null) {
                Toast.makeText(MineVideoActivity.this, "插件没有初始化，无法获取 QupaiService", Toast.LENGTH_LONG).show();
            } else {
                // The request code 10001 brings the recording back to onActivityResult.
                qupaiService.showRecordPage(MineVideoActivity.this, 10001, true);
            }
        }

    }


    @Override
    public void onRefresh() {
        presenter.loadVideos(RefreshEnum.STATE_DOWN);
    }

    @Override
    public void showLoading() {
        // The dialog is made once and reused across loads.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * Stops the refresh spinner; STATE_UP then appends a page while any other state replaces the
     * list. For example, 10 shown plus a load-more of 8 gives 18, while a pull-down returning 5
     * leaves 5. The empty view shows only when the merged list has no items, and hasMore turns
     * load-more on or off.
     */
    @Override
    public void showVideos(List<GirlVideoEntity> newData, RefreshEnum refreshEnum, boolean hasMore) {
        adapter.setEnableLoadMore(hasMore);
        mSwipeRefreshLayout.setRefreshing(false);
        if (refreshEnum != RefreshEnum.STATE_UP) videos.clear();
        if (!ListUtils.isEmpty(newData)) videos.addAll(newData);
        adapter.setData(videos);
        view_data.setVisibility(ListUtils.isEmpty(videos) ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The tapped entity is passed to the player under the key "item".
        bundle.putSerializable("item", videos.get(position));
        goActivity(GirlVideoPlayActivity.class, bundle);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the calls in onPause to report time spent on this page to the analytics
        // library.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("MineVideoActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("MineVideoActivity");
    }
}
