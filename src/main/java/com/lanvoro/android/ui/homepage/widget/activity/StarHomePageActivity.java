/*
 * Shows one user's home page: a header with avatar, background, name, description, fan count and a
 * video grid, above a paged list of that user's posts, with a follow toggle and a top bar that
 * fades in as the header scrolls away. onCreate binds the views and builds both presenters, then
 * initDataRequest sets up the list and header and asks the loader for home data and the first page
 * of posts. The loader answers through the show* callbacks and onFocusChanged. Like and favorite
 * taps flip the tapped post's status, record its index in selectedIndex, and the results arrive in
 * setLikeStatus or setFavoriteStatus, which write into posts at that index. posts is handed to the
 * adapter when it is created and again after every change.
 */
package com.lanvoro.android.ui.homepage.widget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.mvp.presenter.ActionPresenter;
import com.lanvoro.android.mvp.presenter.ActionPresenterImpl;
import com.lanvoro.android.mvp.view.PostStatusView;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.PostActionListener;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.FavoriteChangeEvent;
import com.lanvoro.android.event.RefreshEvent;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.IntroductionFormatter;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.MineCardEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.entity.UserStatusEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.detail.widget.activity.BbsDetailActivity;
import com.lanvoro.android.ui.detail.widget.activity.VideoDetailActivity;
import com.lanvoro.android.ui.homepage.presenter.GirlHomeLoader;
import com.lanvoro.android.ui.homepage.presenter.GirlHomeLoaderImpl;
import com.lanvoro.android.ui.homepage.view.LikeFavoriteCallback;
import com.lanvoro.android.ui.homepage.widget.adapter.FindAdapter;
import com.lanvoro.android.ui.homepage.widget.adapter.StarVideoAdapter;
import com.lanvoro.android.ui.main.video.VideoListActivity;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as the refresh listener, the load-more listener, the post action listener
 * and the view object passed to both presenters' constructors.
 */
public class StarHomePageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, PostStatusView, BaseRecycleViewAdapter.OnLoadMoreListener, PostActionListener, LikeFavoriteCallback {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.ll_nav)
    LinearLayout navLayout;
    @Bind(R.id.tv_girl_name)
    TextView nameText;
    @Bind(R.id.tv_focus)
    TextView focusText;
    /**
     * The header view sits at adapter position 0, so adapter positions run one ahead of indexes
     * into posts.
     */
    private FindAdapter postAdapter;

    private String nickName;
    private String userId;
    /**
     * Holds the follow state string from the server. "1" counts as followed and any other value as
     * not followed. It is sent unchanged to changeFocus.
     */
    private String followState;
    private List<PostsEntity> posts = new ArrayList<>();
    /**
     * The list position this page was opened from, read from the intent with -1 when absent. It is
     * only echoed back in FavoriteChangeEvent.
     */
    private int position;
    private UserStatusEntity likeStatus;
    private UserStatusEntity favoriteStatus;
    /**
     * Index into posts of the post last liked or favorited, computed as adapter position minus
     * one; setLikeStatus and setFavoriteStatus write to this index.
     */
    private int selectedIndex;
    private String avatarUrl;
    /**
     * Starts at "0", so onFocusChanged has a number to parse even before user info arrives.
     */
    private String fansCount = "0";
    private View headerView;
    private GirlHomeLoader presenter;
    private ViewHolder headerHolder;
    private ActionPresenter actionPresenter;

    /**
     * Following changes only after the login check passes. The current followState is handed over,
     * and the result comes back through onFocusChanged.
     */
    @OnClick({R.id.iv_back, R.id.tv_focus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_focus:
                // When checkLogin returns false, no request is sent and followState stays as it
                // is.
                if (App.checkLogin(this)) {
                    presenter.changeFocus(followState, userId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置头部渐变的效果
     */
    private void updateNavAlpha() {
        // The header's bottom edge moves up as the list scrolls, so height minus bottom is how far
        // the header has gone off screen. With a height of 400, scrolling 0–199 keeps the bar
        // transparent and the title hidden, 200–299 fades the bar in, and 300 or more shows it
        // fully.
        int height = headerView.getHeight();
        int top = headerView.getBottom();
        int scrolly = height - top;
        if (scrolly >= height / 2 && scrolly < height * 3 / 4) {
            // 当最顶部的图片部分暴漏的时候，根据滚动距离，设置渐变效果
            float alpha = Math.min((scrolly - height / 2) / (float) (height / 4), 1.0f);
            navLayout.setAlpha(alpha);
            nameText.setVisibility(View.VISIBLE);
        } else if (scrolly < height / 2) {
            // 当最顶部的图片全部暴漏的时候，设置完全透明,不显示title
            navLayout.setAlpha(0);
            nameText.setVisibility(View.GONE);
        } else {
            // 当最顶部的图片全部看不见的时候，设置完全不透明,显示title
            navLayout.setAlpha(1);
            nameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转视频列表
     */
    private void goVideoList() {
        Bundle bundle = new Bundle();
        bundle.putInt("is_user", 1);
        bundle.putString("user_id", userId);
        goActivity(VideoListActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        // Every page after the first is requested with STATE_UP, which makes showPosts append to
        // the list instead of replacing it.
        presenter.loadPosts(2, userId, RefreshEnum.STATE_UP);
    }

    @Override
    public void showUserInfo(UserInfoEntity bean) {
        // A null bean leaves the header text as initDataRequest set it.
        if (bean != null) {
            followState = bean.getState();
            // The label reads as unfollow when the state is "1" and as follow otherwise.
            focusText.setText("1".equals(bean.getState()) ? "取消关注" : "关注");
            headerHolder.nameText.setText(nickName);
            headerHolder.describeText.setText("个人描述：" + (TextUtils.isEmpty(bean.getIntroduction()) ? "暂无描述" : IntroductionFormatter.format(bean.getIntroduction())));
            // Kept as a string, but onFocusChanged parses it as an integer to step it by
            // one.
            fansCount = bean.getFans_num();
            headerHolder.fansText.setText(fansCount + "粉丝");
            // The avatar URL comes from the intent, not from bean, and the same URL feeds both the
            // round avatar and the header background. When it is empty, both images keep their
            // layout defaults.
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.loadAvatar(App.getAppContext(), avatarUrl, headerHolder.avaterImage, R.mipmap.ic_avater);
                ImageLoader.loadBackground(App.getAppContext(), avatarUrl, headerHolder.headBacgroundImage);
            }
        }
    }

    @Override
    public void onLikeClick(UserStatusEntity like, int position, String postId, String topicId) {
        // A null status is replaced by a fresh entity with status "0" and count "0", so the toggle
        // below always has a count to parse.
        likeStatus = like == null ? new UserStatusEntity("0", "0") : like;
        // Adapter position 0 is the header, so subtracting one gives the index in posts.
        selectedIndex = position - 1;
        if (App.checkLogin(this)) {
            // The status and count are flipped before the request is sent. For example, status "1"
            // with count "5" becomes "0" with "4", and like is sent "0". When the user is not
            // logged in, nothing is flipped.
            if ("1".equals(likeStatus.getStatus())) {
                likeStatus.setStatus("0");
                likeStatus.setNumbers(String.valueOf(Integer.parseInt(likeStatus.getNumbers()) - 1));
                actionPresenter.like(postId, topicId, "0");
            } else {
                likeStatus.setStatus("1");
                likeStatus.setNumbers(String.valueOf(Integer.parseInt(likeStatus.getNumbers()) + 1));
                actionPresenter.like(postId, topicId, "1");
            }
        }
    }

    @Override
    public void onFocusChanged(String bean) {
        // bean is the new follow state. The fan count is stepped by one to match without reloading
        // user info: "12" becomes "13" on follow and "11" on unfollow.
        followState = bean;
        focusText.setText("1".equals(followState) ? "取消关注" : "关注");
        if ("1".equals(followState)) {
            fansCount = String.valueOf(Integer.valueOf(fansCount) + 1);
        } else {
            fansCount = String.valueOf(Integer.valueOf(fansCount) - 1);
        }
        headerHolder.fansText.setText(fansCount + "粉丝");
        ToastUtils.show(StarHomePageActivity.this, "1".equals(followState) ? "关注成功" : "取消成功");
        // The event carries the position this page was opened from together with the new state.
        EventBus.getInstance().post(new FavoriteChangeEvent(position, followState));
    }

    @Override
    public void showVideoDetails(final List<VideoDetailEntity> list) {
        // A null or empty list leaves the video grid with no adapter.
        if (!ListUtils.isEmpty(list)) {
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            headerHolder.videoRecyclerView.setLayoutManager(manager);
            StarVideoAdapter adapter = new StarVideoAdapter(this, R.layout.item_star_video, list);
            headerHolder.videoRecyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(false);
            adapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    // The click uses the list captured by this callback, and positions index it
                    // directly because this grid has no header.
                    bundle.putSerializable("item", (Serializable) list.get(position));
                    goActivity(VideoDetailActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public void showPosts(List<PostsEntity> list, RefreshEnum state, boolean hasMore) {
        // Load-more is enabled only when the loader reports that more pages exist.
        postAdapter.setEnableLoadMore(hasMore);
        mSwipeRefreshLayout.setRefreshing(false);
        // Any state other than STATE_UP (the first load or a pull-down) clears posts first. A
        // pull-down therefore replaces the list, while a page load appends to it.
        if (state != RefreshEnum.STATE_UP) {
            posts.clear();
        }
        if (!ListUtils.isEmpty(list)) {
            posts.addAll(list);
        }

        // setData runs even when list is empty, so a cleared list is still shown.
        postAdapter.setData(posts);
    }

    @Override
    public void onFavoriteClick(UserStatusEntity favorite, int position, String postId, String topicId) {
        // Works like onLikeClick: a null status becomes "0"/"0", and after the login check the
        // flip decides between cancelFavorite and addFavorite.
        favoriteStatus = favorite == null ? new UserStatusEntity("0", "0") : favorite;
        selectedIndex = position - 1;
        if (App.checkLogin(this)) {
            if ("1".equals(favoriteStatus.getStatus())) {
                favoriteStatus.setStatus("0");
                favoriteStatus.setNumbers(String.valueOf(Integer.parseInt(favoriteStatus.getNumbers()) - 1));
                actionPresenter.cancelFavorite(postId, topicId);
            } else {
                favoriteStatus.setStatus("1");
                favoriteStatus.setNumbers(String.valueOf(Integer.parseInt(favoriteStatus.getNumbers()) + 1));
                actionPresenter.addFavorite(postId, topicId);
            }
        }
    }

    /**
     * Empty implementation: this page does nothing with girl videos.
     */
    @Override
    public void showGirlVideos(List<GirlVideoEntity> list) {
    }

    /**
     * Empty implementation: this page does nothing with cards.
     */
    @Override
    public void showCards(List<MineCardEntity> list) {

    }

    @Subscribe
    public void generalEvent(RefreshEvent event) {
        // A RefreshEvent reloads only the home data; the post list is not reloaded.
        presenter.loadHomeData(2, userId);
    }

    @Override
    public UserStatusEntity getFavoriteStatus() {
        // Returns the entity last toggled in onFavoriteClick, or null before any favorite tap.
        return favoriteStatus;
    }

    /**
     * 获取传过来的参数
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The launching intent must carry extras holding uid, avater and nick_name, plus an
        // optional position that defaults to -1. Every later request uses userId.
        userId = getIntent().getExtras().getString("uid");
        avatarUrl = getIntent().getExtras().getString("avater");
        nickName = getIntent().getExtras().getString("nick_name");
        position = getIntent().getExtras().getInt("position", -1);
    }

    @Override
    public UserStatusEntity getLikeStatus() {
        return likeStatus;
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        postAdapter = new FindAdapter(this, R.layout.item_find, posts);
        mRecyclerView.setAdapter(postAdapter);
        postAdapter.setOnLoadMoreListener(this);
        // Load-more stays off until the first showPosts reports that more pages exist.
        postAdapter.setEnableLoadMore(false);
        postAdapter.setPostActionListener(this);

        // The header is inflated with no parent and bound to its own holder, so its views are
        // reached through headerHolder, not through the activity's fields.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_star_home_header, null);
        headerHolder = new ViewHolder();
        ButterKnife.bind(headerHolder, headerView);
        postAdapter.setHeaderView(headerView);

        // With a translucent status bar, the nav bar's height is the status bar height plus 48dp.
        // For example, a 63px status bar at density 3 gives 63 + 144 = 207px.
        if (ScreenUtils.canTranslucentStatus()) {
            navLayout.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this) + DensityUtils.dip2px(this, 48.0F)));
            headerView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        }

        // The nickname from the intent fills both the header and the top bar before user info
        // loads.
        headerHolder.nameText.setText(nickName);
        nameText.setText(nickName);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll step recomputes the top bar's alpha from the header's current
                // position.
                updateNavAlpha();
            }
        });
        postAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 第0项是header，帖子下标要减1
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", (Serializable) posts.get(position - 1));
                bundle.putInt("position", position - 1);
                // Request code 200 matches the check in onActivityResult.
                goActivityResult(BbsDetailActivity.class, bundle, 200);
            }
        });
        // Home data and the first page are requested together. STATE_NOMAL makes showPosts clear
        // the list before adding.
        presenter.loadHomeData(2, userId);
        presenter.loadPosts(2, userId, RefreshEnum.STATE_NOMAL);
    }

    @Override
    protected void initWindows() {
        isFullScreen(true);
        canSwipeBack(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen must return result code 200 with the edited post under item and its
        // index under position. That index was already reduced by one when sent, so it goes
        // straight into posts.
        if (requestCode == 200 && resultCode == 200) {
            PostsEntity post = (PostsEntity) data.getSerializableExtra("item");
            int position = data.getIntExtra("position", -1);
            if (post != null && position != -1) {
                posts.set(position, post);
                postAdapter.setData(posts);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_homepage);
        // The views are bound and both presenters created before initDataRequest, which uses all
        // of them.
        ButterKnife.bind(this);
        // Registering lets generalEvent receive RefreshEvent; onDestroy unregisters to match.
        EventBus.getInstance().register(this);
        presenter = new GirlHomeLoaderImpl(this);
        actionPresenter = new ActionPresenterImpl(this);
        initDataRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("StarHomePageActivity");
    }

    @Override
    public void onRefresh() {
        // A pull-down uses STATE_DOWN, so showPosts replaces the list and stops the refresh
        // spinner.
        presenter.loadPosts(2, userId, RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("StarHomePageActivity");
    }

    @Override
    public void setFavoriteStatus(UserStatusEntity favorite) {
        // The new status goes into the post at the index recorded by the latest favorite tap, and
        // the whole list is handed to the adapter again.
        PostsEntity post = posts.get(selectedIndex);
        post.setCollection(favorite);
        posts.set(selectedIndex, post);
        postAdapter.setData(posts);
    }

    @Override
    public void setLikeStatus(UserStatusEntity like) {
        // The same write-back as setFavoriteStatus, but for the likes status.
        PostsEntity post = posts.get(selectedIndex);
        post.setLikes(like);
        posts.set(selectedIndex, post);
        postAdapter.setData(posts);
    }

    /**
     * header视图的ViewHolder
     */
    class ViewHolder {
        @Bind(R.id.iv_headbg)
        ImageView headBacgroundImage;
        @Bind(R.id.iv_avater)
        CircleImageView avaterImage;
        @Bind(R.id.tv_name)
        TextView nameText;
        @Bind(R.id.tv_describe)
        TextView describeText;
        @Bind(R.id.tv_fans)
        TextView fansText;
        @Bind(R.id.rv_video)
        RecyclerView videoRecyclerView;

        /**
         * Only tv_video_more is wired here. It opens this user's full video list through the outer
         * activity's goVideoList.
         */
        @OnClick({R.id.tv_video_more})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_video_more:
                    goVideoList();
                    break;
                default:
                    break;
            }
        }
    }
}
