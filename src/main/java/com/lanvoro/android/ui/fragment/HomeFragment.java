/*
 * Shows the home feed in a pull-to-refresh list. HomePresenterImpl supplies the data and calls
 * back into showHomeItems, stopRefresh, showPageIndex, updateItemCount and the loading methods.
 * The fragment joins the Otto bus in onCreate and leaves in onDestroy; while registered it patches
 * like and comment counts on matching items from LikeEvent and CommentCountEvent. Row taps open
 * the detail screen. Child taps like, play or share: liking requires login, and playback off Wi-Fi
 * needs a confirmation dialog unless a saved preference allows it.
 */
package com.lanvoro.android.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.lanvoro.android.ui.activity.WeiVideoPlayActivity;
import com.lanvoro.android.ui.adapter.HomeAdapter;
import com.lanvoro.android.ui.dialog.PlayContinueDialogFragment;
import com.lanvoro.android.ui.callback.LoginCallback;
import com.lanvoro.android.ui.presenter.impl.HomePresenterImpl;
import com.lanvoro.android.ui.view.HomeView;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.NetworkUtils;
import com.lanvoro.android.util.PrefsUtils;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.util.ShareHelper;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.UserManager;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecycleAdapter.OnItemChildClickListener, BaseRecycleAdapter.OnItemClickListener, HomeView {

    private TextView messageText;

    private SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private HomeAdapter adapter;

    /**
     * Declared as LoginCallback but built as HomePresenterImpl. initData calls onLoginStart,
     * refreshes call onLoginEnd, like taps call onLoginDetails, and each video opening calls
     * onLoginCredentials.
     */
    private LoginCallback presenter;
    /**
     * Created lazily in hideLoading and reused afterwards.
     */
    private LoadingDialog loadingDialog;

    private View statusView;

    /**
     * 打开播放
     *
     * @param entity
     */
    private void openVideoPlay(final HomeEntity entity) {
        // Packs the item's ids, media fields and like state into the bundle with type 2, then
        // tells the presenter through onLoginCredentials before starting WeiVideoPlayActivity.
        Bundle bundle = new Bundle();
        bundle.putString("mod_id", entity.getMod_id());
        bundle.putString("tag_id", entity.getTopic_id());
        bundle.putString("to_uid", entity.getUid());
        bundle.putString("media_url", entity.getVideo_url());
        bundle.putString("media_title", entity.getTopic_content());
        bundle.putString("media_image", entity.getVideo_pic());
        bundle.putString("isLike", entity.getIs_likes());
        bundle.putString("likeCount", entity.getLikes_count());
        bundle.putInt("type", 2);
        presenter.onLoginCredentials(entity.getMod_id(), entity.getTopic_id());
        openActivity(WeiVideoPlayActivity.class, bundle);
    }

    @Subscribe
    public void LikeStatus(LikeEvent event) {
        // Updates every item whose mod id and topic id both match, copying the event's like flag
        // and count. event.modId and event.topicId must be non-null because equals is called on
        // them. The adapter is notified once per match.
        for (int i = 0; i < adapter.getData().size(); i++) {
            HomeEntity enity = adapter.getData().get(i);
            if (event.modId.equals(enity.getMod_id()) && event.topicId.equals(enity.getTopic_id())) {
                enity.setIs_likes(event.isLikes);
                enity.setLikes_count(event.likesCount);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void showPageIndex(int count) {
        // The count is capped at 6, so 3 shows 3 and 9 shows 6.
        messageText.setText(String.format(getString(R.string.update_count), count > 6 ? 6 : count));
        messageText.setVisibility(View.VISIBLE);
        // The message fades out and hides one second later. The no-argument Handler binds to the
        // calling thread's looper, so this runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation out = AnimationUtils.loadAnimation(messageText.getContext(), R.anim.alpha_out_anim);
                messageText.startAnimation(out);
                messageText.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        statusView = view.findViewById(R.id.view_status);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sf_swipe);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_recycler_view);
        messageText = (TextView) view.findViewById(R.id.tv_message);
        // The status spacer is as tall as the status bar.
        statusView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity())));
    }

    @Override
    public void updateItemCount(String likeStatus, int pos) {
        HomeEntity enity = adapter.getData().get(pos);
        // The likes count must parse as an integer, and pos indexes the adapter data directly.
        // Status "0" subtracts one and any other value adds one: with count "12", "1" gives "13"
        // and "0" gives "11".
        int likeCount = Integer.parseInt(enity.getLikes_count());
        enity.setIs_likes(likeStatus);
        enity.setLikes_count("0".equals(likeStatus) ? likeCount - 1 + "" : likeCount + 1 + "");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showHomeItems(List<HomeEntity> data, boolean isLoadMore) {
        // Load-more passes the data to addData with 0 as the second argument. Otherwise the whole
        // list is replaced.
        if (isLoadMore) {
            adapter.addData(data, 0);
        } else {
            adapter.setNewData(data);
        }
    }

    @Override
    public void showLoading() {
        // Dismisses the loading dialog if one exists and never creates one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Public way to jump to the top and reload. It shows the spinner itself, then makes the same
     * presenter call as pull-to-refresh.
     */
    public void refreshAndScrollTop() {
        recyclerView.scrollToPosition(0);
        refreshLayout.setRefreshing(true);
        presenter.onLoginEnd();
    }

    @Subscribe
    public void isLogin(LoginEvent event) {
    }


    @Override
    protected void initData() {
        super.initData();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Places a 7 dp divider in the background color between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtils.dpToPx(getActivity(), 7), getResources().getColor(R.color.background)));
        adapter = new HomeAdapter(null);
        recyclerView.setAdapter(adapter);
        // Inflated with the RecyclerView's parent for its layout params but not attached, which
        // leaves placement to the adapter.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.addEmptyView(emptyView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(this);

        // hideLoading creates and shows the loading dialog before the first request goes out.
        hideLoading();
        presenter.onLoginStart();
    }

    @Override
    public void hideLoading() {
        // Creates the dialog on the first call and shows it on every call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive bus
        // events for as long as the fragment exists.
        EventBus.getInstance().register(this);
        presenter = new HomePresenterImpl(this);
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
    public void onItemChildClick(BaseRecycleAdapter adapter, View view, int pos) {
        final HomeEntity entity = (HomeEntity) adapter.getData().get(pos);
        // Picks the picture used for likes and sharing. For mod id "8" it is the first entry of
        // the topic URL via StringUtils.getFirstItem; otherwise it is the video picture. An empty
        // result goes to the like call as null.
        String picUrl ="8".equals(entity.getMod_id()) ? StringUtils.getFirstItem(entity.getTopic_url()) : entity.getVideo_pic();

        switch (view.getId()) {
            case R.id.ll_like:
                // Logged-out users are sent to LoginActivity, and no like request is made.
                if(UserManager.isLogin()){
                    presenter.onLoginDetails(entity.getMod_id(), entity.getTopic_id(), entity.getIs_likes(), entity.getUid(), TextUtils.isEmpty(picUrl)?null:picUrl, pos);
                }else{
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_video_info:
                // Plays at once on Wi-Fi or when the SWITCH_PLAY_VIDEO preference is true.
                // Otherwise the confirmation dialog decides, and its cancel does nothing.
                boolean isplay = PrefsUtils.getBoolean2(getActivity(), "SWITCH_PLAY_VIDEO", false);
                if (NetworkUtils.isWifi(getActivity()) || isplay) {
                    openVideoPlay(entity);
                } else {
                    PlayContinueDialogFragment playDialogFragment = new PlayContinueDialogFragment();
                    playDialogFragment.setListener(new PlayContinueDialogFragment.OnPlayContinueListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onPlay() {
                            openVideoPlay(entity);
                        }
                    });
                    // Shown through the activity's support fragment manager with no tag.
                    playDialogFragment.show(getActivity().getSupportFragmentManager(), null);
                }
                break;
            case R.id.iv_share_image:
                new ShareHelper().showShare(entity.getMod_id(), entity.getTopic_id(), entity.getTopic_content(), picUrl);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Ignored when the data is empty. Otherwise the topic id, mod id and uid go to
        // DetailAvtivity.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            HomeEntity entity = adapter.getData().get(pos);
            Bundle bundle = new Bundle();
            bundle.putString("tag_id", entity.getTopic_id());
            bundle.putString("mod_id", entity.getMod_id());
            bundle.putString("uid", entity.getUid());
            openActivity(DetailAvtivity.class, bundle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking under R.string.main_home, paired with onPageStart in onResume.
        MobclickAgent.onPageEnd(getString(R.string.main_home));
    }

    @Override
    public void onRefresh() {
        // Makes the same presenter call as refreshAndScrollTop, without scrolling or setting the
        // spinner.
        presenter.onLoginEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.main_home));
    }

    /**
     * 更新评论数量
     *
     * @param event
     */
    @Subscribe
    public void updateCommentCount(CommentCountEvent event) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            HomeEntity enity = adapter.getData().get(i);
            if (event.modId.equals(enity.getMod_id()) && event.topicId.equals(enity.getTopic_id())) {
                // The comment count must parse as an integer. Each matching item gains one, so "4"
                // becomes "5".
                enity.setComment_count(String.valueOf(Integer.parseInt(enity.getComment_count()) + 1));
                adapter.notifyDataSetChanged();
            }
        }
    }

}
