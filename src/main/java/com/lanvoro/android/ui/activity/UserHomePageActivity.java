/*
 * Shows one user's profile header above a paged list of that user's posts, and keeps both in step
 * with presenter results and bus events. The user id comes from the "uid" extra. initTitleWidget
 * finds the views and newInstance builds the presenter; initDataRequest needs all of that before
 * it wires the list and asks for the first data. The presenter answers through the UserDetailView
 * callbacks, which write into the header views and the adapter's rows. Scrolling drives the title
 * bar's visibility, and like and comment events patch matching rows in place.
 */
package com.lanvoro.android.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.lanvoro.android.R;
import com.lanvoro.android.activity.LoginActivity;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.UserDetailEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.tool.decoration.RecycleViewDivider;
import com.lanvoro.android.event.CommentCountEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.LikeEvent;
import com.lanvoro.android.ui.adapter.CircleListAdapter;
import com.lanvoro.android.ui.dialog.PlayContinueDialogFragment;
import com.lanvoro.android.ui.callback.MessageCallback;
import com.lanvoro.android.ui.presenter.impl.UserHomePagePresenterImpl;
import com.lanvoro.android.ui.view.UserDetailView;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.NetworkUtils;
import com.lanvoro.android.util.PrefsUtils;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.util.ShareHelper;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UserHomePageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View
        .OnClickListener,
        BaseRecycleAdapter.OnItemChildClickListener, BaseRecycleAdapter.OnItemClickListener, BaseRecycleAdapter.OnLoadMoreListener,
        UserDetailView {
    private TextView nameText;
    private Button focusButton;
    private TextView titleText;
    private TextView describeText;
    private TextView fansText;
    private LinearLayout titleLayout;
    private View headerStatusBar;
    private View titleStatusBar;
    private RecyclerView recyclerView;
    private TextView areaText;
    private TextView ageText;
    private LinearLayout genderLayout;
    private ImageView genderImage;
    private ImageView avatarImage;
    private ImageView backButton;
    private SwipeRefreshLayout refreshLayout;
    private View headerView;
    private CircleListAdapter adapter;
    private MessageCallback presenter;
    private String userId;


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getExtras() is read without a null check, so the activity must be started with extras
        // holding "uid"; userId is later compared with the logged-in uid and passed to every
        // presenter request.
        userId = getIntent().getExtras().getString("uid");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_homepage;
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        // Hides the follow button when the page belongs to the logged-in user.
        focusButton.setVisibility(userId.equals(UserManager.getUid()) ? View.GONE : View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils.dpToPx(this, 7),
                Color.parseColor("#f5f5f5")));
        // Starts empty; rows arrive later through showUserCircles.
        adapter = new CircleListAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // The arguments 20 and true are passed to the adapter unchanged; further pages are then
        // asked for through onLoadMoreRequested.
        adapter.openLoadMore(20, true);
        refreshLayout.setOnRefreshListener(this);
        // The header sits at adapter position 0, which getScrollOffset relies on when it treats a
        // first visible position of 0 as the header.
        adapter.addHeaderView(headerView);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Re-evaluated on every scroll callback so the title bar appears or hides as the
                // header leaves the screen.
                int scrollY = getScrollOffset(recyclerView);
                updateTitleAlpha(scrollY);
            }
        });
        // The last argument of onMessageCoded tells the requests apart: 2 here on first load, 1
        // from onRefresh and 0 from onLoadMoreRequested.
        presenter.onMessageShown(userId);
        presenter.onMessageDismissed(userId);
        presenter.onMessageCoded(userId, 2);
    }


    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        titleStatusBar = findViewById(R.id.view_status1);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleLayout = (LinearLayout) findViewById(R.id.rl_title);
        titleText = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        focusButton = (Button) findViewById(R.id.btn_focus);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Inflated with a null parent because it is handed to the adapter as a list header rather
        // than attached to this layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_user_homepage_header, null);
        headerStatusBar = headerView.findViewById(R.id.view_status0);
        avatarImage = (ImageView) headerView.findViewById(R.id.iv_avater);
        nameText = (TextView) headerView.findViewById(R.id.tv_name);
        genderImage = (ImageView) headerView.findViewById(R.id.iv_gender);
        genderLayout = (LinearLayout) headerView.findViewById(R.id.ll_gender);
        ageText = (TextView) headerView.findViewById(R.id.tv_age);
        fansText = (TextView) headerView.findViewById(R.id.tv_fans);
        areaText = (TextView) headerView.findViewById(R.id.tv_area);
        describeText = (TextView) headerView.findViewById(R.id.tv_describe);
        // Both status-bar placeholders are sized to the real status bar height, since initWindows
        // makes the window full screen. The header's placeholder gets RelativeLayout params and
        // the title's placeholder gets LinearLayout params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        headerStatusBar.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(this));
        titleStatusBar.setLayoutParams(params1);
        backButton.setOnClickListener(this);
        focusButton.setOnClickListener(this);
    }


    @Override
    protected void initWindows() {
        isFullScreen(true);
        canSwipeBack(true);
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        presenter = new UserHomePagePresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_focus:
                if (UserManager.isLogin()) {
                    // The button's current label, which showNickname last set, is sent along with
                    // userId.
                    presenter.onMessagePair(userId, focusButton.getText().toString());
                } else {
                    // Users who are not logged in are sent to login instead of following.
                    goActivity(LoginActivity.class);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseRecycleAdapter adapter, View view, int position) {
        final CircleListEntity entity = (CircleListEntity) adapter.getItem(position);
        // The media URL depends on mod_id: "8" takes the first entry of topic_url, "12" the voice
        // URL and "9" the video URL. Any other mod_id leaves it null. The like and share branches
        // both pass it on.
        String url = null;
        if ("8".equals(entity.getMod_id())) {
            //图片分享使用
            url = StringUtils.getFirstItem(entity.getTopic_url());
        } else if ("12".equals(entity.getMod_id())) {
            //音频分享使用
            url = entity.getVoice_url();
        } else if ("9".equals(entity.getMod_id())) {
            //视频分享使用
            url = entity.getVideo_url();
        }
        switch (view.getId()) {
            case R.id.ll_like:
                if (UserManager.isLogin()) {
                    // The row position is passed through so updateFollowCount can later patch that
                    // same row.
                    presenter.onMessageDetails(entity.getMod_id(), entity.getTopic_id(), entity.getIs_likes(), entity.getUid(),
                            url, position);
                } else {
                    goActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_video_info:
                // Defaults to false, so the first video tap off Wi-Fi shows the dialog.
                boolean isShowToast = PrefsUtils.getBoolean(this, "SWITCH_PLAY_VIDEO", false);
                // Asks first when not on Wi-Fi and the user has never chosen to play. Choosing
                // play stores SWITCH_PLAY_VIDEO, so the dialog is skipped from then on. Cancel
                // does nothing.
                if (!NetworkUtils.isWifi(this) && !isShowToast) {
                    PlayContinueDialogFragment dialogFragment = new PlayContinueDialogFragment();
                    dialogFragment.setListener(new PlayContinueDialogFragment.OnPlayContinueListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onPlay() {
                            PrefsUtils.putBoolean(UserHomePageActivity.this, "SWITCH_PLAY_VIDEO", true);
                            startVideoPlay(entity);
                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), null);
                } else {
                    startVideoPlay(entity);
                }
                break;
            case R.id.iv_share_image:
                //分享使用
                ShareHelper shareHelper = new ShareHelper();
                shareHelper.showShare(entity.getMod_id(), entity.getTopic_id(), entity.getTopic_title(), url);
                break;
        }
    }

    /**
     * Copies the entity's media, like and owner fields into the bundle passed to
     * WeiVideoPlayActivity, with "type" fixed at 2.
     */
    private void startVideoPlay(CircleListEntity entity) {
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
        goActivity(WeiVideoPlayActivity.class, bundle);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The guard ignores taps while no rows are loaded; otherwise position indexes straight
        // into the adapter data.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            CircleListEntity entity = (CircleListEntity) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("tag_id", entity.getTopic_id());
            bundle.putString("mod_id", entity.getMod_id());
            goActivity(DetailAvtivity.class, bundle);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.onMessageCoded(userId, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.user_home_page));
    }

    @Override
    public void onRefresh() {
        presenter.onMessageCoded(userId, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.user_home_page));
    }

    @Override
    public void showUserDetail(UserDetailEntity data) {
        // Nothing changes when data or its userinfo is null, so the header keeps its previous
        // text.
        if (data != null) {
            if (data.getUserinfo() != null) {
                UserEntity userEntity = data.getUserinfo();
                ImageLoader.loadAvatarUrl(this, userEntity.getAvatar(), avatarImage);
                nameText.setText(userEntity.getNick_name());
                titleText.setText(userEntity.getNick_name());
                // Age is the year difference from birth_date. It is turned into text by
                // concatenation, because setText with an int would be read as a resource id.
                ageText.setText(DateUtils.getYearDiff(userEntity.getBirth_date()) + "");
                // Gender "1" picks the female background and icon; any other value, null included,
                // picks the male ones.
                genderLayout.setBackgroundResource("1".equals(userEntity.getGender()) ? R.drawable
                        .corner_gender_female : R.drawable.corner_gender_male);
                genderImage.setImageResource("1".equals(userEntity.getGender()) ? R.drawable
                        .ic_gender_female : R.drawable.ic_gender_male);
                areaText.setText(StringUtils.getNameOrDefault(userEntity.getBirth_place()));
                fansText.setText(userEntity.getFans_num());
                describeText.setText(userEntity.getIntroduction());
            }
        }
    }

    @Override
    public void showFollowState(String data) {
        ToastUtils.showToastText(this, data);
    }


    /**
     * Estimates how far the list has scrolled, in pixels. Position 0 is the header, so the offset
     * is just minus its top. Past the header, every earlier row is assumed to be as tall as the
     * first visible one. With first visible position 3, row height 300, header 600 and top -50,
     * the result is 2*300 + 600 + 50 = 1250.
     */
    public int getScrollOffset(RecyclerView recyclerView) {
        //监听RecyclerView当前offsety，通过LayoutManager
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //第一个可见的item位置
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        //根据第一个可见的item位置拿到item
        View firstVisibleChildView = linearLayoutManager.findViewByPosition(firstVisibleItem);
        //拿到当前的item高度
        int itemHeight = firstVisibleChildView.getHeight();
        int scrolledY;
        if (firstVisibleItem == 0) {
            //第一个item直接使用其top偏移
            scrolledY = -firstVisibleChildView.getTop();
        } else {
            //头部视图加上之前各item的高度
            scrolledY = (firstVisibleItem - 1) * itemHeight + headerView.getHeight() - firstVisibleChildView.getTop();
        }
        return scrolledY;
    }

    @Override
    public void showUserCircles(List<CircleListEntity> entity, boolean isLoadMore,
                                boolean hasLoadMore) {
        // A load-more result is appended, and hasLoadMore decides whether more pages may be asked
        // for. A first-load or refresh result stops the spinner, replaces all rows and sets
        // load-more from hasLoadMore.
        if (isLoadMore) {
            adapter.addData(entity, hasLoadMore);
        } else {
            refreshLayout.setRefreshing(false);
            adapter.setNewData(entity);
            adapter.setLoadMoreEnabled(hasLoadMore);
        }
    }

    @Override
    public void showNickname(String entity) {
        // "1" shows the already-followed label and any other value the follow label; entity must
        // not be null.
        focusButton.setText(entity.equals("1") ? R.string.already_focus : R.string.focus);
    }

    @Subscribe
    public void updateCommentCount(CommentCountEvent event) {
        // Adds one to comment_count on each row that matches both mod_id and topic_id, so "3"
        // becomes "4". comment_count must parse as an int, or parseInt throws.
        for (int i = 0; i < adapter.getData().size(); i++) {
            CircleListEntity entity = (CircleListEntity) adapter.getData().get(i);
            if (event.modId.equals(entity.getMod_id()) && event.topicId.equals(entity.getTopic_id())) {
                int count = Integer.parseInt(entity.getComment_count()) + 1;
                entity.setComment_count(String.valueOf(count));
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void updateTitleAlpha(int scrollY) {
        // Title text and status bar stay transparent while more of the header than the title bar's
        // height is still visible. With header 600 and title bar 150, scrollY 400 leaves 200, so
        // they stay hidden; scrollY 460 leaves 140, so both turn opaque.
        if (headerView.getHeight() - scrollY > titleLayout.getHeight()) {
            titleText.setAlpha(0);
            titleStatusBar.setAlpha(0);
        } else {
            titleText.setAlpha(1);
            titleStatusBar.setAlpha(1);
        }
    }


    @Subscribe
    public void LikeStatus(LikeEvent event) {
        // Copies the event's like state and count into each row with the same mod_id and topic_id.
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
    public void updateFollowCount(String state, int pos) {
        // State "0" lowers the like count by one and any other state raises it, so "5" becomes "4"
        // or "6". The new state is stored as is_likes. pos must be a valid data index, and
        // likes_count must parse as an int.
        CircleListEntity circleListEntity = (CircleListEntity) adapter.getData().get(pos);
        int countLike = Integer.parseInt(circleListEntity.getLikes_count());
        circleListEntity.setIs_likes(state);
        if ("0".equals(state)) {
            countLike--;
        } else {
            countLike++;
        }
        circleListEntity.setLikes_count(String.valueOf(countLike));
        adapter.notifyDataSetChanged();
    }
}
