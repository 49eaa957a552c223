/*
 * Lists the user's own circle posts in a RecyclerView with pull-to-refresh, load-more, like,
 * share, delete and open-detail actions. Each gesture becomes a call on a CircleListPresenterImpl,
 * which answers through the CircleListView methods. showCircleListItems replaces or appends rows,
 * updateCount flips a like, showEmpty drops a row and hideEmpty stops the spinner. The adapter's
 * data list is shared state that those callbacks and the EventBus subscribers change in place
 * before asking for a redraw. The subscribers apply CommentCountEvent and LikeEvent from
 * registration in onCreate until onDestroy.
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
import com.lanvoro.android.activity.LoginActivity;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.tool.decoration.RecycleViewDivider;
import com.lanvoro.android.event.CommentCountEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.LikeEvent;
import com.lanvoro.android.ui.adapter.CircleListAdapter;
import com.lanvoro.android.ui.callback.ListCallback;
import com.lanvoro.android.ui.presenter.impl.CircleListPresenterImpl;
import com.lanvoro.android.ui.dialog.DeleteDialogFragment;
import com.lanvoro.android.ui.view.CircleListView;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ShareHelper;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的界面(进入小圈界面)
 */

public class MineCircleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecycleAdapter.OnItemChildClickListener, BaseRecycleAdapter.OnItemClickListener,
        BaseRecycleAdapter.OnLoadMoreListener, CircleListView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CircleListAdapter circleAdapter;
    /**
     * Created in newInstance; list requests go through onListPosition with 2 for the first load, 1
     * for pull-to-refresh and 0 for load-more.
     */
    private ListCallback circlePresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_publish;
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        //设置非全屏
        isFullScreen(false);
        //设置可右滑结束Activity
        canSwipeBack(true);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sf_swipe);
        recyclerView = (RecyclerView) findViewById(R.id.rv_recycler_view);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置分割线
        int sizePx = DensityUtils.dp2px(this, 7.0F);
        int color = getResources().getColor(R.color.background);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, sizePx, color));

        // Starts with null data; rows arrive later through showCircleListItems.
        circleAdapter = new CircleListAdapter(null);
        recyclerView.setAdapter(circleAdapter);

        // Inflated against the RecyclerView's parent for layout params but not attached there,
        // because the adapter takes it as a header.
        View view = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recyclerView.getParent(), false);
        circleAdapter.addHeaderView(view);
        // Turns on the per-row delete control that feeds the iv_delete_image case in
        // onItemChildClick.
        circleAdapter.setDeleteVisible(true);
        circleAdapter.openLoadMore(20, true);
        circleAdapter.setOnLoadMoreListener(this);
        circleAdapter.setOnItemClickListener(this);
        circleAdapter.setOnItemChildClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        // The first request uses code 2 and needs both circlePresenter from newInstance and the
        // adapter set up above.
        circlePresenter.onListPosition(2);
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        circlePresenter = new CircleListPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate; the matching unregister is in onDestroy.
        EventBus.getInstance().register(this);
    }

    @Override
    public void showCircleListItems(List<CircleListEntity> data, boolean isMore, boolean isEnableLoadMore) {
        // When isMore is true, a page is appended and isEnableLoadMore is handed to addData. When
        // it is false, the whole list is replaced, which is also where the refresh spinner is
        // stopped.
        if (isMore) {
            circleAdapter.addData(data, isEnableLoadMore);
        } else {
            refreshLayout.setRefreshing(false);
            circleAdapter.setNewData(data);
            circleAdapter.setLoadMoreEnabled(isEnableLoadMore);
        }
    }

    @Override
    public void showPrompt(String status) {
        ToastUtils.showToastText(this, status);
    }

    @Override
    public void updateCount(String isLike, int currentPosition) {
        // The position indexes the adapter's data list directly. The like count is stored as a
        // string and parsed, so a non-numeric value throws NumberFormatException.
        CircleListEntity entity = circleAdapter.getData().get(currentPosition);
        int count = Integer.parseInt(entity.getLikes_count());
        entity.setIs_likes(isLike);
        // "0" counts as unliked and any other value as liked. With likes_count "5", isLike "0"
        // stores "4" and isLike "1" stores "6".
        if ("0".equals(isLike)) {
            entity.setLikes_count(count - 1 + "");
        } else {
            entity.setLikes_count(count + 1 + "");
        }
        circleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(int positon) {
        // Removes the row at the given position from the adapter.
        circleAdapter.remove(positon);
    }

    @Override
    public void hideEmpty() {
        // Only stops the refresh spinner and leaves the list contents as they are.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        circlePresenter.onListPosition(1);
    }

    @Override
    public void onLoadMoreRequested() {
        circlePresenter.onListPosition(0);
    }

    @Override
    public void onItemChildClick(BaseRecycleAdapter adapter, View view, final int position) {
        final CircleListEntity entity = (CircleListEntity) adapter.getItem(position);
        // The media URL depends on mod_id: "8" takes the first item of topic_url, "12" takes
        // voice_url, "9" takes video_url, and any other value leaves it null. The result goes to
        // both the like and the share calls.
        String mp3Url = null;
        if ("8".equals(entity.getMod_id())) {
            mp3Url = StringUtils.getFirstItem(entity.getTopic_url());
        } else if ("12".equals(entity.getMod_id())) {
            mp3Url = entity.getVoice_url();
        } else if ("9".equals(entity.getMod_id())) {
            mp3Url = entity.getVideo_url();
        }
        switch (view.getId()) {
            //取消或点赞
            case R.id.ll_like:
                // Liking needs a logged-in user; otherwise the login screen opens and nothing is
                // sent to the presenter.
                if (UserManager.isLogin()) {
                    // Sends the current like state rather than the new one, together with the row
                    // position.
                    circlePresenter.onListDetails(entity.getMod_id(), entity.getTopic_id(),
                            entity.getIs_likes(), entity.getUid(), mp3Url, position);
                } else {
                    goActivity(LoginActivity.class);
                }
                break;
            //跳转到详情界面
            case  R.id.ll_video_info:
                // The topic id goes under the key tag_id and the mod id under mod_id, the same
                // pair that onItemClick sends.
                if (circleAdapter.getData() != null && circleAdapter.getData().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tag_id", entity.getTopic_id());
                    bundle.putString("mod_id", entity.getMod_id());
                    goActivity(DetailAvtivity.class, bundle);
                }
                break;
            //分享
            case R.id.iv_share_image:
                new ShareHelper().showShare(entity.getMod_id(),entity.getTopic_id(),entity.getTopic_title(),mp3Url);
                break;
            //删除
            case R.id.iv_delete_image:
                // A fresh dialog is built for each tap, and the delete request is sent only when
                // the user confirms.
                final DeleteDialogFragment deleteDialog = new DeleteDialogFragment();
                deleteDialog.show(getSupportFragmentManager(), null);
                deleteDialog.setOnDeleteListener(new DeleteDialogFragment.OnDeleteListener() {
                    @Override
                    public void onDeleteConfirmed() {
                        // The position is captured when the tap happened, so it must still point
                        // at the same row when confirmation arrives.
                        circlePresenter.onListItem(entity.getMod_id(), entity.getTopic_id(), position);
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks are ignored while the list is null or empty, before any indexing by position.
        if (circleAdapter.getData() != null && circleAdapter.getData().size() > 0) {
            CircleListEntity entity = circleAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("tag_id", entity.getTopic_id());
            bundle.putString("mod_id", entity.getMod_id());
            goActivity(DetailAvtivity.class, bundle);
        }
    }

    @Subscribe
    public void updateCommentCount(CommentCountEvent event) {
        // Scans the whole list and bumps every row whose mod_id and topic_id both match, so a
        // count of "3" becomes "4". Duplicate rows are each bumped, and each match triggers its
        // own redraw.
        for (int i = 0; i < circleAdapter.getData().size(); i++) {
            CircleListEntity entity = circleAdapter.getData().get(i);
            if (event.modId.equals(entity.getMod_id()) && event.topicId.equals(entity.getTopic_id())) {
                int count = Integer.parseInt(entity.getComment_count());
                entity.setComment_count(String.valueOf(++count));
                circleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void LikeStatus(LikeEvent event) {
        // Copies the like state and count from the event as given, without recomputing them, for
        // every matching row.
        for (int i = 0; i < circleAdapter.getData().size(); i++) {
            CircleListEntity entity = circleAdapter.getData().get(i);
            if (event.modId.equals(entity.getMod_id()) && event.topicId.equals(entity.getTopic_id())) {
                entity.setIs_likes(event.isLikes);
                entity.setLikes_count(event.likesCount);
                circleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 友盟数据统计
     */

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //用友盟页面统计界面
        MobclickAgent.onPageStart(getString(R.string.mine_circle));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        //用友盟页面统计界面
        MobclickAgent.onPageEnd(getString(R.string.mine_circle));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscribers that were registered in onCreate.
        EventBus.getInstance().unregister(this);
    }
}
