/*
 * Shows a swipe-to-refresh feed of short videos. Data flows from a VideoPresenterImpl through the
 * HotView callbacks: showHotList fills or extends the adapter, stopHotRefresh and hideLoading end
 * progress indicators, showPageNumber flashes an update count, and showTabCount applies a like
 * toggle. Row taps open a detail screen. Child taps like, play or share the item. Bus events for
 * likes and comments made on other screens patch matching rows in place, matched by mod id and
 * topic id. The presenter and the bus subscription are set up in onCreate, while the adapter is
 * created in initData, after initView has bound the views.
 */
package com.lanvoro.android.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseFragment;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.entity.HomeEntity;
import com.lanvoro.android.tool.decoration.RecycleViewDivider;
import com.lanvoro.android.event.CommentCountEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.LikeEvent;
import com.lanvoro.android.event.LoginEvent;
import com.lanvoro.android.ui.activity.DetailAvtivity;
import com.lanvoro.android.ui.activity.LoginActivity;
import com.lanvoro.android.ui.activity.VideoMainActivity;
import com.lanvoro.android.ui.activity.WeiVideoPlayActivity;
import com.lanvoro.android.ui.adapter.VideoShortAdapter;
import com.lanvoro.android.ui.dialog.PlayContinueDialogFragment;
import com.lanvoro.android.ui.presenter.impl.VideoPresenterImpl;
import com.lanvoro.android.ui.view.HotView;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.NetworkUtils;
import com.lanvoro.android.util.PrefsUtils;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.util.ShareHelper;
import com.lanvoro.android.util.UserManager;
import com.lanvoro.android.widget.HeaderView;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * The fragment handles swipe refresh, the header's right button, and row and child taps, and it
 * receives the HotView callbacks from the presenter.
 */
public class VideoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseRecycleAdapter.OnItemChildClickListener, BaseRecycleAdapter.OnItemClickListener, HotView {

    private RecyclerView recyclerView;
    private HeaderView headerView;
    private View statusView;
    private VideoShortAdapter adapter;
    private VideoPresenterImpl presenter;
    private LoadingDialog loadingDialog;

    private SwipeRefreshLayout refreshLayout;
    private TextView messageText;

    /**
     * The player screen gets the item's ids, media URL, title, cover, like state and count, along
     * with type 2. The play is recorded through the presenter before the screen opens.
     */
    private void playVideo(HomeEntity item) {
        Bundle bundle = new Bundle();
        bundle.putString("mod_id", item.getMod_id());
        bundle.putString("tag_id", item.getTopic_id());
        bundle.putString("to_uid", item.getUid());
        bundle.putString("media_url", item.getVideo_url());
        bundle.putString("media_title", item.getTopic_content());
        bundle.putString("media_image", item.getVideo_pic());
        bundle.putString("isLike", item.getIs_likes());
        bundle.putString("likeCount",item.getLikes_count());
        bundle.putInt("type", 2);
        presenter.recordPlay(item.getMod_id(),item.getTopic_id());
        openActivity(WeiVideoPlayActivity.class, bundle);
    }


    @Subscribe
    public void isLogin(LoginEvent loginEvent) {
    }

    /**
     * Rows are matched on both mod id and topic id. Each match takes the like flag and count
     * carried by the event, so a like made elsewhere shows up in this list.
     */
    @Subscribe
    public void LikeStatus(LikeEvent likeEvent) {

        for (int i = 0; i < adapter.getData().size(); i++) {
            HomeEntity entity = (HomeEntity) adapter.getData().get(i);
            if (likeEvent.modId.equals(entity.getMod_id())&&(likeEvent.topicId.equals(entity.getTopic_id())))  {
                entity.setIs_likes(likeEvent.isLikes);
                entity.setLikes_count(likeEvent.likesCount);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void showPageNumber(int total) {
        // The count shown is capped at 6; for example a total of 10 displays 6, and 4 displays 4.
        total = total > 6 ? 6 : total;
        messageText.setText(String.format(getString(R.string.update_count), total));
        messageText.setVisibility(View.VISIBLE);
        // After 1000 ms the banner plays the fade-out animation and is set to GONE, so it shows
        // briefly after each load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                messageText.startAnimation(AnimationUtils.loadAnimation(messageText.getContext(), R.anim.alpha_out_anim));
                messageText.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        headerView = (HeaderView) view.findViewById(R.id.view_title);
        statusView = view.findViewById(R.id.view_status);
        statusView.setLayoutParams(new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity())));
        // This swipe layout is the one refresh() and stopHotRefresh drive.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sf_swipe);
        messageText = (TextView) view.findViewById(R.id.tv_message);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_recycler_view);
    }

    @Override
    public void showTabCount(String result, int postion) {
        // The presenter passes back the position the like was sent for, so the row is read
        // directly from the adapter data.
        HomeEntity feedEntity = (HomeEntity) adapter.getData().get(postion);
        int likeCount;
        // The stored count is a string, so it is parsed before it is adjusted; a non-numeric value
        // throws NumberFormatException.
        likeCount = Integer.parseInt(feedEntity.getLikes_count());
        feedEntity.setIs_likes(result);
        // A result of "0" means the item is now unliked and the count drops by one; any other
        // result adds one. For example, "12" with result "1" becomes "13".
        if ("0".equals(result)) {
            feedEntity.setLikes_count((likeCount - 1) + "");
        } else {
            feedEntity.setLikes_count((likeCount + 1) + "");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHotList(List<HomeEntity> list, boolean isRefresh) {
        // A refresh replaces the list starting at index 0, while a later page is appended to the
        // existing rows.
        if (isRefresh) {
            adapter.setData(list, 0);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void hideLoading() {
        // The dialog is only created by showLoading, so this check covers a hide that arrives
        // before any show.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void stopHotRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * refresh() scrolls to the top and shows the spinner by hand, then asks for the same reload as
     * a swipe.
     */
    public void refresh() {
        recyclerView.scrollToPosition(0);
        refreshLayout.setRefreshing(true);
        presenter.refreshVideos();
    }

    @Override
    protected void initData() {
        super.initData();
        headerView.setRightClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider between rows is 7 dp in the background colour.
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 0,
                DensityUtils.dip2px(getActivity(), 7), getResources().getColor(R.color.background)));
        // The adapter starts with no data until the presenter's first showHotList.
        adapter = new VideoShortAdapter(R.layout.item_dynamic_short_video, null);
        recyclerView.setAdapter(adapter);
        // The view is inflated against the list's parent so its layout params resolve, but it is
        // not attached there; it is added as an adapter header instead.
        View emptyView = this.getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recyclerView
                .getParent(), false);
        adapter.addHeaderView(emptyView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The blocking dialog is shown before the first load and stays up until the presenter
        // calls hideLoading.
        showLoading();
        presenter.loadVideos();

    }

    @Override
    public void showLoading() {
        // One dialog is created lazily and reused for later loads.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right:
                // Only the header's right button is handled; clicks from any other view are
                // ignored.
                openActivity(VideoMainActivity.class);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
        // As in the profile tab, the presenter is created before the view so initData and the bus
        // subscribers can use it.
        presenter = new VideoPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseRecycleAdapter adapter, View view, int position) {
        // The adapter passed in by the callback supplies the row at the given position.
        final HomeEntity item = (HomeEntity) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ll_like:
                // Liking needs a signed-in user; otherwise the login screen opens and no request
                // is sent.
                if (UserManager.isLogin()) {
                    presenter.likeVideo(item.getMod_id(), item.getTopic_id(), item.getIs_likes(), item.getUid(),item.getVideo_pic(),position);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_video_info:
                // Ask before playing unless connected over Wi-Fi or playback is enabled in settings
                boolean isAutoPlay = PrefsUtils.getBoolean2(getActivity(), "SWITCH_PLAY_VIDEO", false);
                if (NetworkUtils.isWifi(getActivity()) || isAutoPlay) {
                    playVideo(item);
                } else {
                    // The dialog plays the video only when confirmed; cancelling does nothing.
                    PlayContinueDialogFragment fragment = new PlayContinueDialogFragment();
                    fragment.setListener(new PlayContinueDialogFragment.OnPlayContinueListener() {
                        @Override
                        public void onPlay() {
                            playVideo(item);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    fragment.show(getFragmentManager(), null);
                }
                break;
            case R.id.iv_share_image:
                // Sharing uses the item's ids, text and cover image, and needs no login.
                ShareHelper shareHelper = new ShareHelper();
                shareHelper.showShare(item.getMod_id(), item.getTopic_id(), item.getTopic_content(), item.getVideo_pic());
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are ignored while the list is empty, so get(position) is never called on an empty
        // list.
        if(adapter.getData() != null && adapter.getData().size() > 0){
            final HomeEntity item = (HomeEntity) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            // The topic id is stored with putSerializable while the other two ids use putString,
            // so the detail screen reads a Serializable value under "tag_id".
            bundle.putSerializable("tag_id", item.getTopic_id());
            bundle.putString("mod_id", item.getMod_id());
            bundle.putString("uid", item.getUid());
            openActivity(DetailAvtivity.class, bundle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.main_video));
    }

    @Override
    public void onRefresh() {
        // A swipe gesture already shows the spinner, so only the reload is requested here.
        presenter.refreshVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.main_video));
    }

    @Subscribe
    public void updateCommentCount(CommentCountEvent event) {
        // A comment posted elsewhere raises the stored comment count of each matching row by one;
        // for example "4" becomes "5".
        for (int i = 0; i < adapter.getData().size(); i++) {
            HomeEntity entity = (HomeEntity) adapter.getData().get(i);
            if (event.modId.equals(entity.getMod_id())&&(event.topicId.equals(entity.getTopic_id())))  {
                entity.setComment_count(Integer.parseInt(entity.getComment_count())+1+"");
                adapter.notifyDataSetChanged();
            }
        }
    }
}
