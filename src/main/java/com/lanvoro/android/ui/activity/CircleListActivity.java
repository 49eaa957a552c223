/*
 * Lists the posts of one group, given by group_id in the extras, with pull-to-refresh, paging on
 * scroll, a floating create menu and per-item actions for likes, author pages, video playback and
 * sharing. A CircleListPresenter loads pages through loadPosts and answers through showCircles,
 * onRefreshComplete, updateCircleCount and the two loading methods. The adapter's data list is the
 * shared state that clicks, presenter callbacks and bus events all read and change by position.
 * The activity registers on the app's EventBus in onCreate and unregisters in onDestroy, so like
 * and comment-count changes made on other screens are patched into matching rows. Posting screens
 * open with request code 100, and a RESULT_OK return reloads the list.
 */
package com.lanvoro.android.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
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
import com.lanvoro.android.ui.dialog.PlayContinueDialogFragment;
import com.lanvoro.android.ui.callback.ShareCallback;
import com.lanvoro.android.ui.presenter.impl.CircleListPresenter;
import com.lanvoro.android.ui.view.CircleView;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.NetworkUtils;
import com.lanvoro.android.util.PrefsUtils;
import com.lanvoro.android.util.ShareHelper;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.UserManager;
import com.lanvoro.android.widget.HeaderView;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Implements CircleView so the presenter built in newInstance can call back into it; the casts in
 * initDataRequest pick the BaseRecycleAdapter listener interfaces that this class implements.
 */
public class CircleListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        View.OnLongClickListener, BaseRecycleAdapter.OnItemChildClickListener,
        BaseRecycleAdapter.OnItemClickListener, BaseRecycleAdapter.OnLoadMoreListener,
        CircleView {

    private HeaderView header;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ImageView createButton;

    private ImageView coverImage;
    private TextView titleView;
    private TextView subscribeView;
    private TextView takePartView;

    private FloatingActionMenu menu;
    private FloatingActionButton photoButton;
    private FloatingActionButton videoButton;
    private FloatingActionButton voiceButton;

    private CircleListAdapter adapter;
    private LoadingDialog loadingDialog;
    private ShareCallback presenter;

    private View headerView;

    /**
     * Both come from the launching extras; groupId is passed to every loadPosts call and to each
     * create screen.
     */
    private String groupId;
    private String groupName;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Launching without extras makes getExtras() null and this throws; a missing key just
        // leaves the field null.
        groupId = getIntent().getExtras().getString("group_id");
        groupName = getIntent().getExtras().getString("group_name");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle;
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        header = (HeaderView) findViewById(R.id.view_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sf_swipe);
        recyclerView = (RecyclerView) findViewById(R.id.rv_recycler_view);
        createButton = (ImageView) findViewById(R.id.iv_create);

        // The header layout is inflated without a parent, so its views are looked up on headerView
        // rather than on the activity.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_circle_header, null);
        coverImage = (ImageView) headerView.findViewById(R.id.iv_cover);
        titleView = (TextView) headerView.findViewById(R.id.tv_title);
        subscribeView = (TextView) headerView.findViewById(R.id.tv_subscibe);
        takePartView = (TextView) headerView.findViewById(R.id.tv_take_part);

        menu = (FloatingActionMenu) findViewById(R.id.menu_create);
        photoButton = (FloatingActionButton) findViewById(R.id.fb_photo);
        videoButton = (FloatingActionButton) findViewById(R.id.fb_video);
        voiceButton = (FloatingActionButton) findViewById(R.id.fb_voice);

        header.setTitle(groupName);
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        // The presenter is held as a ShareCallback but built as a CircleListPresenter with this
        // screen as its CircleView.
        presenter = new CircleListPresenter(this);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        initMenuAnimation();
        createButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        menu.setOnMenuButtonLongClickListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Items are separated by a divider 7 dp tall, converted to pixels for this screen's
        // density and drawn in the background color.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0, DensityUtils.dip2px(this, 7.0F), getResources().getColor(R.color.background)));
        // The adapter starts with no data, and showCircles later replaces or extends its list.
        adapter = new CircleListAdapter(null);
        adapter.setGroupVisible(false);
        recyclerView.setAdapter(adapter);
        // The empty view is inflated against the RecyclerView's parent for its layout params but
        // not attached (false), and the adapter takes it over.
        View view = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(view);

        // Paging is switched on here; the adapter then asks for the next page through
        // onLoadMoreRequested, which is set just below.
        adapter.openLoadMore(20, true);
        adapter.setOnLoadMoreListener((BaseRecycleAdapter.OnLoadMoreListener) this);
        adapter.setOnItemClickListener((BaseRecycleAdapter.OnItemClickListener) this);
        adapter.setOnItemChildClickListener((BaseRecycleAdapter.OnItemChildClickListener) this);
        refreshLayout.setOnRefreshListener(this);

        // Only the sign of dy drives the menu button, so a scroll event with dy of 0 leaves it as
        // it is.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Hide the menu button while scrolling down, show it again when scrolling up
                if (dy > 0) {
                    menu.hideMenuButton(true);
                } else if (dy < 0) {
                    menu.showMenuButton(true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        // hideLoading shows the loading dialog before the first load, which is requested with
        // value 2, the same value used after a post is created.
        hideLoading();
        presenter.loadPosts(groupId, 2);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy; between the two, LikeStatus and
        // updateCommentCount receive bus events.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The menu button is hidden while the screen is paused and shown again in onResume.
        menu.hideMenuButton(true);
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.circle));

        // The player is checked for null before isPlaying, so pausing without a player skips the
        // stop.
        if (adapter.getVoicePlayer() != null && adapter.getVoicePlayer().isPlaying()) {
            adapter.getVoicePlayer().stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        menu.showMenuButton(true);
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.circle));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every create-post launch uses request 100, so any successful post reloads the whole list
        // with value 2.
        if (resultCode == RESULT_OK && requestCode == 100) {
            presenter.loadPosts(groupId, 2);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A click on an empty or null list is ignored, so get(position) never runs on missing
        // data.
        if (adapter.getData() == null || adapter.getData().size() <= 0) {
            return;
        }
        CircleListEntity entity = (CircleListEntity) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag_id", entity.getTopic_id());
        bundle.putString("mod_id", entity.getMod_id());
        bundle.putString("uid", entity.getUid());
        goActivity(DetailAvtivity.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseRecycleAdapter adapter, View view, int position) {
        CircleListEntity entity = (CircleListEntity) adapter.getItem(position);
        // The image depends on mod_id: for "8" it is the first item of topic_url, for "9" the
        // video cover, and for "12" or any other id it stays null. For example, a post with mod_id
        // "9" passes its video_pic.
        String image = null;
        if ("8".equals(entity.getMod_id())) {
            image = StringUtils.getFirstItem(entity.getTopic_url());
        } else if ("12".equals(entity.getMod_id())) {
            image = null;
        } else if ("9".equals(entity.getMod_id())) {
            image = entity.getVideo_pic();
        }
        switch (view.getId()) {
            case R.id.ll_like:
                // Liking needs a login, and without one the login screen opens and nothing is
                // sent. The position is passed so that updateCircleCount can patch the same row.
                if (UserManager.isLogin()) {
                    presenter.changeLike(entity.getMod_id(), entity.getTopic_id(), entity.getIs_likes(), entity.getUid(), image, position);
                } else {
                    goActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_avater:
                Bundle bundle = new Bundle();
                bundle.putString("uid", entity.getUid());
                goActivity(UserHomePageActivity.class, bundle);
                break;
            case R.id.ll_video_info:
                // The preference defaults to false, so the first play on a device while off Wi-Fi
                // goes through the dialog.
                boolean allow = PrefsUtils.getBoolean2(this, "SWITCH_PLAY_VIDEO", false);
                // Ask before playing video unless on Wi-Fi or already allowed
                if (!NetworkUtils.isWifi(this) && !allow) {
                    PlayContinueDialogFragment dialogFragment = new PlayContinueDialogFragment();
                    dialogFragment.setListener(new PlayContinueDialogFragment.OnPlayContinueListener() {
                        @Override
                        public void onPlay() {
                            // Accepting once stores the flag, so later plays skip the dialog even
                            // off Wi-Fi; cancelling stores nothing and does not play.
                            PrefsUtils.putBoolean(CircleListActivity.this, "SWITCH_PLAY_VIDEO", true);
                            playVideo(entity);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), null);
                } else {
                    playVideo(entity);
                }
                break;
            case R.id.iv_share_image:
                // Sharing uses the image chosen above, so a post whose mod_id is neither 8 nor 9
                // is shared with a null image.
                new ShareHelper().showShare(entity.getMod_id(), entity.getTopic_id(), entity.getTopic_title(), image);
                break;
        }
    }

    @Override
    public void showCircles(List<CircleListEntity> entityList, boolean isRefresh, boolean more) {
        // isRefresh true appends the page through addData, with more as the load-more flag; false
        // replaces the list, stops the pull spinner and sets load-more from more.
        if (isRefresh) {
            adapter.addData(entityList, more);
        } else {
            refreshLayout.setRefreshing(false);
            adapter.setNewData(entityList);
            adapter.setLoadMoreEnabled(more);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging asks with value 0, and pull-to-refresh below asks with value 1.
        presenter.loadPosts(groupId, 0);
    }

    @Override
    public void onRefresh() {
        presenter.loadPosts(groupId, 1);
    }

    @Override
    public void onRefreshComplete() {
        // Stops the pull-to-refresh spinner when the presenter reports a refresh as done.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            // Each create action needs a login and opens the create screen for this group with
            // request 100. The plain create button sends no circle_type, while photo, video and
            // voice send 0, 3 and 2, and a long press on the menu sends 4.
            case R.id.iv_create:
                if (UserManager.isLogin()) {
                    bundle = new Bundle();
                    bundle.putString("group_id", groupId);
                    goActivityResult(CreateCircleActivity.class, bundle, 100);
                } else {
                    goActivity(LoginActivity.class);
                }
                break;
            case R.id.fb_photo:
                if (UserManager.isLogin()) {
                    bundle = new Bundle();
                    bundle.putString("group_id", groupId);
                    bundle.putInt("circle_type", 0);
                    goActivityResult(CreateCircleActivity.class, bundle, 100);
                } else {
                    goActivity(LoginActivity.class);
                }
                break;
            case R.id.fb_video:
                if (UserManager.isLogin()) {
                    bundle = new Bundle();
                    bundle.putString("group_id", groupId);
                    bundle.putInt("circle_type", 3);
                    goActivityResult(CreateCircleActivity.class, bundle, 100);
                } else {
                    goActivity(LoginActivity.class);
                }
                break;
            case R.id.fb_voice:
                if (UserManager.isLogin()) {
                    bundle = new Bundle();
                    bundle.putString("group_id", groupId);
                    bundle.putInt("circle_type", 2);
                    goActivityResult(CreateCircleActivity.class, bundle, 100);
                } else {
                    goActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Icon toggle shrinks the icon to 20% in 50 ms, then grows it back in 150 ms with overshoot.
     * The drawable is swapped, based on menu.isOpened(), as the grow phase starts, while the icon is at
     * its smallest.
     */
    private void initMenuAnimation() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                menu.getMenuIconView().setImageResource(menu.isOpened() ? R.drawable.ic_drawable_close : R.drawable.ic_drawable_edit);
            }
        });

        // The grow pair is ordered only after scaleOutX, which ends together with scaleOutY since
        // both last 50 ms; the overshoot interpolator is applied to all four animators.
        set.play(scaleOutX).with(scaleOutY);
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        // The menu plays this set itself each time it opens or closes.
        menu.setIconToggleAnimatorSet(set);
    }

    private void playVideo(CircleListEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString("mod_id", entity.getMod_id());
        bundle.putString("tag_id", entity.getTopic_id());
        bundle.putString("to_uid", entity.getUid());
        bundle.putString("media_url", entity.getVideo_url());
        bundle.putString("media_title", entity.getTopic_title());
        bundle.putString("media_image", entity.getVideo_pic());
        bundle.putString("isLike", entity.getIs_likes());
        bundle.putString("likeCount", entity.getLikes_count());
        bundle.putInt("type", 2);
        // A page view is reported through the presenter before the player screen opens with the
        // post's ids, media fields and current like state.
        presenter.addPageView(entity.getMod_id(), entity.getTopic_id());
        goActivity(WeiVideoPlayActivity.class, bundle);
    }

    @Subscribe
    public void LikeStatus(LikeEvent event) {
        // Every row matching both mod_id and topic_id takes the event's like flag and count;
        // event.modId and event.topicId must be non-null or equals throws.
        for (int i = 0; i < adapter.getData().size(); i++) {
            CircleListEntity entity = (CircleListEntity) adapter.getData().get(i);
            if (event.modId.equals(entity.getMod_id()) && event.topicId.equals(entity.getTopic_id())) {
                entity.setIs_likes(event.isLikes);
                entity.setLikes_count(event.likesCount);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading creates the dialog on first use and shows it, while showLoading dismisses it
        // only if it exists.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Subscribe
    public void updateCommentCount(CommentCountEvent event) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            CircleListEntity entity = (CircleListEntity) adapter.getData().get(i);
            if (event.modId.equals(entity.getMod_id()) && event.topicId.equals(entity.getTopic_id())) {
                String commentCount = entity.getComment_count();
                // Adds one to the stored comment count, so "3" becomes "4"; the count must be a
                // decimal integer string or parseInt throws.
                entity.setComment_count(String.valueOf(Integer.parseInt(commentCount) + 1));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Without a login the long press opens the login screen; both paths return false, so the
        // long press is not reported as consumed.
        if (!UserManager.isLogin()) {
            goActivity(LoginActivity.class);
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        bundle.putInt("circle_type", 4);
        goActivityResult(CreateCircleActivity.class, bundle, 100);
        return false;
    }

    @Override
    public void updateCircleCount(String isLikes, int position) {
        // position must still index the adapter list as it stood when changeLike was called.
        CircleListEntity entity = (CircleListEntity) adapter.getData().get(position);
        int count = Integer.parseInt(entity.getLikes_count());
        entity.setIs_likes(isLikes);
        // isLikes "0" removes one like and any other value adds one; for example, a count of "5"
        // gives "4" with "0" and "6" with "1".
        entity.setLikes_count(("0".equals(isLikes) ? count - 1 : count + 1) + "");
        adapter.notifyDataSetChanged();
    }
}
