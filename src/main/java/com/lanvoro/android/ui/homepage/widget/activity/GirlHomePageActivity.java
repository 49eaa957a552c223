/*
 * Shows one user's home page: a posts list whose first row is a header holding the profile, a
 * video grid and a card grid, under a nav bar that fades in as the header scrolls away. onCreate
 * binds views, registers on the event bus, creates the loader and action presenter with this
 * activity, then initDataRequest builds the adapter and header and requests home data and the
 * first page of posts. The overridden show and set methods are where those results come back and
 * get rendered. Like and favorite clicks change a status object at once and record its row in
 * currentPosition, which setLikeStatus and setFavoriteStatus later write into.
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
import com.lanvoro.android.event.CardChangeEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.FavoriteChangeEvent;
import com.lanvoro.android.event.RefreshEvent;
import com.lanvoro.android.util.DateUtils;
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
import com.lanvoro.android.ui.homepage.presenter.GirlHomeLoader;
import com.lanvoro.android.ui.homepage.presenter.GirlHomeLoaderImpl;
import com.lanvoro.android.ui.homepage.view.LikeFavoriteCallback;
import com.lanvoro.android.ui.homepage.widget.adapter.FindAdapter;
import com.lanvoro.android.ui.homepage.widget.adapter.GirlCardAdapter;
import com.lanvoro.android.ui.homepage.widget.adapter.GirlVideoAdapter;
import com.lanvoro.android.ui.main.girl.widget.activity.GirlVideoListActivity;
import com.lanvoro.android.ui.main.girl.widget.activity.GirlVideoPlayActivity;
import com.lanvoro.android.ui.user.widget.activity.MineCardActivity;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GirlHomePageActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, PostStatusView,
        BaseRecycleViewAdapter.OnLoadMoreListener, PostActionListener,
        LikeFavoriteCallback, CardDetailFragment.CloseListener {
    /**
     * Filled by ButterKnife.bind in initDataRequest; every callback that writes to the header
     * relies on that having happened first.
     */
    private ViewHolder headerHolder;
    /**
     * Inflated without a parent and given to postsAdapter as its header row; updateNavAlpha reads
     * its height and bottom to measure how much of it has scrolled off.
     */
    private View headerView;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.ll_nav)
    LinearLayout navLayout;
    @Bind(R.id.ll_header)
    RelativeLayout headLayout;
    @Bind(R.id.tv_girl_name)
    TextView nameText;
    @Bind(R.id.tv_focus)
    TextView focusText;
    private FindAdapter postsAdapter;
    private GirlCardAdapter cardAdapter;
    /**
     * Index from the intent extra "position", -1 when absent, sent back unchanged in every
     * FavoriteChangeEvent.
     */
    private int position;
    /**
     * postsList index of the last like or favorite click, i.e. adapter position minus one for the
     * header row; setLikeStatus and setFavoriteStatus update that row.
     */
    private int currentPosition;
    /**
     * Fan count as text, saved by showUserInfo; onFocusChanged parses it, adds or subtracts one,
     * and stores it back.
     */
    private String fansCount = "";
    /**
     * Follow state, "1" meaning followed; sent to changeFocus on each tap and replaced by
     * onFocusChanged.
     */
    private String focusState;
    /**
     * Card id taken in the card click handler, later marked open by onCardChanged.
     */
    private String selectedCardId;
    private String userId;
    private String avatarUrl;
    private String nickName;
    /**
     * Backing list shared with postsAdapter. Because the header occupies adapter position 0, list
     * index = adapter position - 1 throughout this class.
     */
    private List<PostsEntity> postsList = new ArrayList<>();
    private List<MineCardEntity> cardList = new ArrayList<>();
    private GirlHomeLoader girlHomeLoader;
    private ActionPresenter actionStatusHandler;

    /**
     * Edited in onLikeClick and returned by getLikeStatus; a fresh ("0","0") object replaces a
     * null status from the row.
     */
    private UserStatusEntity likeStatus;

    private UserStatusEntity favoriteStatus;

    /**
     * Marks each card whose id equals cardId as open ("1") and hands the list back to cardAdapter.
     * cardId must be non-null since equals is called on it. cardList only becomes non-empty in
     * showCards, which creates cardAdapter at the same time, so the empty check also keeps
     * cardAdapter from being used before it exists.
     */
    private void updateCardOpenState(String cardId) {

        if (!ListUtils.isEmpty(cardList)) {
            for (MineCardEntity card : cardList) {
                if (cardId.equals(card.getCard_id())) {
                    card.setIs_open("1");
                }
            }
            cardAdapter.setData(cardList);
        }

    }

    /**
     * 改变导航栏的透明度
     */
    private void updateNavAlpha() {
        // Example with a 400px header: hidden part 0 to 199 gives alpha 0 and hides the title, 250
        // gives (250 - 200) / 100 = 0.5, and 300 or more gives full opacity.
        int height = headerView.getHeight();
        int visiableHeight = headerView.getBottom();
        // getBottom shrinks as the header scrolls up, so height minus bottom is how much of it is
        // hidden.
        int scrollY = height - visiableHeight;
        if (scrollY >= height / 2 && scrollY < height * 3 / 4) {
            float alpha = (float) (scrollY - (height / 2)) / (height / 4);
            alpha = Math.min(alpha, 1.0f);
            navLayout.setAlpha(alpha);
            nameText.setVisibility(View.VISIBLE);
        } else if (scrollY < height / 2) {
            navLayout.setAlpha(0);
            nameText.setVisibility(View.GONE);

        } else {
            navLayout.setAlpha(1.0f);
            nameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转视频列表页面
     */
    private void goGirlVideoList() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        // The extra key here is "user_id", while goMineCard uses "UID"; each has to match what its
        // target activity reads.
        goActivity(GirlVideoListActivity.class, bundle);
    }

    /**
     * 跳转女生名片页面
     */
    private void goMineCard() {
        Bundle bundle = new Bundle();
        bundle.putString("UID", userId);
        bundle.putString("NICKNAME", nickName);
        goActivity(MineCardActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        // STATE_UP makes showPosts append the result instead of replacing the list.
        girlHomeLoader.loadPosts(1, userId, RefreshEnum.STATE_UP);
    }

    @Override
    public void showUserInfo(UserInfoEntity userInfoEntity) {
        // A null entity leaves the header untouched. An empty birth date, birth place or
        // introduction falls back to a fixed placeholder text, and the fan count is kept for
        // onFocusChanged.
        if (userInfoEntity != null) {
            focusState = userInfoEntity.getState();
            focusText.setText(
                    "1".equals(userInfoEntity.getState()) ? "取消关注" : "关注");
            headerHolder.nameText.setText(nickName);
            headerHolder.ageText.setText(
                    TextUtils.isEmpty(userInfoEntity.getBirth_date()) ? "保密" :
                            DateUtils.getAge(userInfoEntity.getBirth_date()));
            headerHolder.areaText.setText(
                    TextUtils.isEmpty(userInfoEntity.getBirth_place()) ? "保密" : userInfoEntity.getBirth_place());
            headerHolder.describeText.setText("个人描述:" + (
                    TextUtils.isEmpty(userInfoEntity.getIntroduction()) ? "暂无描述" : IntroductionFormatter.format(
                            userInfoEntity.getIntroduction())));
            fansCount = userInfoEntity.getFans_num();
            headerHolder.fansText.setText(fansCount + "粉丝");

            // The avatar URL comes from the intent, not the entity; it drives both the avatar and
            // the header background, and both are skipped when it is empty.
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.load(App.getAppContext(), avatarUrl,
                        headerHolder.avaterImage, R.mipmap.ic_avater);
                ImageLoader.loadBackground(App.getAppContext(), avatarUrl,
                        headerHolder.headBacgroundImage);
            }

        }
    }

    @Override
    public void onLikeClick(UserStatusEntity status, int position,
                            String targetId, String type) {

        // The status is toggled and its count moved by one before the request is sent, so the row
        // can show the change at once. For example, status "1" with numbers "12" becomes "0" and
        // "11", and like(..., "0") is sent. numbers must parse as an int.
        this.likeStatus = status == null ? new UserStatusEntity("0", "0") :
                status;
        // Converts the adapter position, which counts the header at 0, into a postsList index.
        this.currentPosition = position - 1;
        // likeStatus and currentPosition are already overwritten even when the login check fails
        // and nothing else happens.
        if (App.checkLogin(GirlHomePageActivity.this)) {
            if ("1".equals(likeStatus.getStatus())) {
                likeStatus.setStatus("0");
                likeStatus.setNumbers(String.valueOf(
                        Integer.parseInt(likeStatus.getNumbers()) - 1));
                actionStatusHandler.like(targetId, type, "0");
            } else {
                likeStatus.setStatus("1");
                likeStatus.setNumbers(String.valueOf(
                        Integer.parseInt(likeStatus.getNumbers()) + 1));
                actionStatusHandler.like(targetId, type, "1");
            }

        }
    }

    @Override
    public void onFocusChanged(String focusState) {

        // Updates the label, moves fansCount one step in the direction of the new state (e.g. "10"
        // becomes "11" on follow), shows a toast, and posts FavoriteChangeEvent with the intent
        // position for other subscribers.
        this.focusState = focusState;
        focusText.setText(
                "1".equals(this.focusState) ? "取消关注" : "关注");
        if ("1".equals(this.focusState)) {
            fansCount = String.valueOf(Integer.valueOf(fansCount) + 1);
        } else {
            fansCount = String.valueOf(Integer.valueOf(fansCount) - 1);

        }
        headerHolder.fansText.setText(fansCount + "粉丝");
        ToastUtils.show(this,
                "1".equals(this.focusState) ? "关注成功" : "取消成功");

        EventBus.getInstance().post(
                new FavoriteChangeEvent(position, this.focusState));

    }


    @Override
    public void showVideoDetails(List<VideoDetailEntity> detailEntities) {

    }

    @Override
    public void showPosts(List<PostsEntity> posts, RefreshEnum type,
                          boolean hasNext) {
        // Stops the refresh spinner for every result type, and hasNext decides whether the adapter
        // offers another load-more.
        mSwipeRefreshLayout.setRefreshing(false);
        postsAdapter.setEnableLoadMore(hasNext);
        // STATE_NOMAL (first load) and STATE_DOWN (pull to refresh) replace the list; only
        // STATE_UP appends. A null or empty page still re-sets the data, so a refresh that returns
        // nothing clears the list.
        if (type != RefreshEnum.STATE_UP) {

            postsList.clear();
        }
        if (!ListUtils.isEmpty(posts))
            postsList.addAll(posts);
        postsAdapter.setData(postsList);

    }

    @Override
    public void onCardChanged(boolean isRsponed) {
        // When isRsponed is true, marks the card chosen in the card click handler as open.
        if (isRsponed) {

            updateCardOpenState(selectedCardId);
        }
    }

    @Override
    public void onFavoriteClick(UserStatusEntity status, int position,
                                String targetId, String type) {
        // Same optimistic toggle as onLikeClick, but the presenter is called through separate
        // cancelFavorite and addFavorite methods instead of a flag.
        this.favoriteStatus = status == null ? new UserStatusEntity("0", "0") :
                status;
        this.currentPosition = position - 1;
        if (App.checkLogin(GirlHomePageActivity.this)) {
            if ("1".equals(favoriteStatus.getStatus())) {
                favoriteStatus.setStatus("0");
                favoriteStatus.setNumbers(String.valueOf(
                        Integer.parseInt(favoriteStatus.getNumbers()) - 1));
                actionStatusHandler.cancelFavorite(targetId, type);
            } else {
                favoriteStatus.setStatus("1");
                favoriteStatus.setNumbers(String.valueOf(
                        Integer.parseInt(favoriteStatus.getNumbers()) + 1));
                actionStatusHandler.addFavorite(targetId, type);

            }

        }
    }

    @Override
    public void showGirlVideos(final List<GirlVideoEntity> videos) {
        // Each non-empty result builds a new three-column grid and adapter with load-more off; an
        // empty result leaves the previous grid as it was.
        if (!ListUtils.isEmpty(videos)) {

            GridLayoutManager manager = new GridLayoutManager(this, 3);
            headerHolder.videoRecyclerView.setLayoutManager(manager);
            GirlVideoAdapter adapter = new GirlVideoAdapter(this, R.layout.item_girl_video1, videos);
            headerHolder.videoRecyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(false);
            adapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    // position is the index within this grid, which has no header, so it indexes
                    // videos directly.
                    bundle.putSerializable("item", videos.get(position));
                    bundle.putBoolean("from_home", true);
                    goActivity(GirlVideoPlayActivity.class, bundle);
                }
            });
        }
    }

    /**
     * 是否是自己主页
     */
    public boolean isSelfGirl() {
        // Compares the page's userId with App.uid; userId must be non-null because equals is
        // called on it.
        return userId.equals(App.uid);
    }

    @Override
    public void showCards(List<MineCardEntity> cards) {
        // cardList is refilled in place and a new two-column adapter is built on each non-empty
        // result. setShowAnswer is on only when this page belongs to App.uid.
        if (!ListUtils.isEmpty(cards)) {

            cardList.clear();
            cardList.addAll(cards);
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            headerHolder.cardRecyclerView.setLayoutManager(manager);
            cardAdapter = new GirlCardAdapter(this, R.layout.item_girl_card, cardList);

            cardAdapter.setShowAnswer(isSelfGirl());
            headerHolder.cardRecyclerView.setAdapter(cardAdapter);
            cardAdapter.setEnableLoadMore(false);
            cardAdapter.setOnItemClickListener(
                    new BaseRecycleViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Login required. The card id is remembered for onCardChanged.
                            if (App.checkLogin(GirlHomePageActivity.this)) {

                                // This grid has no header, so position indexes cardList directly.
                                selectedCardId = cardList.get(position).getCard_id();
                                CardDetailFragment fragment = CardDetailFragment.newInstance(
                                        cardList.get(position), userId);
                                fragment.setCloseListener(GirlHomePageActivity.this);
                                fragment.show(getSupportFragmentManager(),
                                        null);
                            }
                        }
                    });
        }
    }

    @Subscribe
    public void generalEvent(RefreshEvent event) {
        // Any RefreshEvent on the bus calls loadHomeData again; loadPosts is not called, so the
        // posts list is not refetched.
        girlHomeLoader.loadHomeData(1, userId);
    }

    @Override
    public UserStatusEntity getFavoriteStatus() {
        return this.favoriteStatus;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getExtras() must be non-null. uid, avater and nick_name are read as given, and position
        // defaults to -1.
        userId = getIntent().getExtras().getString("uid");
        avatarUrl = getIntent().getExtras().getString("avater");
        nickName = getIntent().getExtras().getString("nick_name");
        position = getIntent().getExtras().getInt("position", -1);
    }

    @Override
    public UserStatusEntity getLikeStatus() {
        return this.likeStatus;
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        // SwipeRefreshLayout
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange,
                R.color.green,
                R.color.blue);
        // A pull-down refresh calls onRefresh, which reloads the posts with STATE_DOWN.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        postsAdapter = new FindAdapter(this, R.layout.item_find, postsList);
        mRecyclerView.setAdapter(postsAdapter);
        postsAdapter.setOnLoadMoreListener(this);
        // Load-more starts disabled; showPosts switches it on when the server reports another
        // page.
        postsAdapter.setEnableLoadMore(false);
        postsAdapter.setPostActionListener(this);
        // header
        headerView = LayoutInflater.from(this).inflate(
                R.layout.activity_girl_home_header, null);
        headerHolder = new ViewHolder();
        // Must run before setHeaderView and before any callback writes to headerHolder.
        ButterKnife.bind(headerHolder, headerView);
        postsAdapter.setHeaderView(headerView);

        // 导航栏高度包含状态栏高度
        if (ScreenUtils.canTranslucentStatus()) {
            // For example, a 24px status bar at density 2 gives a nav height of 24 + 96 = 120px.
            int statusHeight = ScreenUtils.getStatusBarHeight(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, statusHeight + DensityUtils.dp2px(this,
                    48.0F));
            navLayout.setLayoutParams(params);
            LinearLayoutCompat.LayoutParams params1 = new LinearLayoutCompat.LayoutParams(
                    -1, -2);
            headerView.setLayoutParams(params1);
        }

        headerHolder.nameText.setText(nickName);
        nameText.setText(nickName);
        // 改变导航栏透明度
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateNavAlpha();
            }
        });

        //条目点击事件
        postsAdapter.setOnItemClickListener(
                new BaseRecycleViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        // 需要将head计算在内
                        bundle.putSerializable("item", postsList.get(position - 1));
                        bundle.putInt("position", position - 1);
                        // Request code 200 pairs with onActivityResult, which writes the returned
                        // post back at the same index.
                        goActivityResult(BbsDetailActivity.class, bundle, 200);
                    }
                });

        // Profile data and the first page of posts are requested separately. STATE_NOMAL makes
        // showPosts replace rather than append.
        girlHomeLoader.loadHomeData(1, userId);
        girlHomeLoader.loadPosts(1, userId, RefreshEnum.STATE_NOMAL);

    }

    @Override
    protected void initWindows() {
        isFullScreen(true);
        canSwipeBack(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 200. data is read without a null
        // check, and a missing item or a position of -1 leaves the list unchanged.
        if (requestCode == 200 && resultCode == 200) {
            PostsEntity detailEntity = (PostsEntity) data.getSerializableExtra(
                    "item");
            int position = data.getIntExtra("position", -1);
            if (detailEntity != null && position != -1) {
                postsList.set(position, detailEntity);
                postsAdapter.setData(postsList);
            }
        }
    }

    @OnClick({R.id.tv_focus, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_focus:
                if (App.checkLogin(GirlHomePageActivity.this)) {
                    // Sends the current focusState; the label and fan count change only when
                    // onFocusChanged is called.
                    girlHomeLoader.changeFocus(focusState, userId);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_girl_home);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // for the activity's whole lifetime.
        EventBus.getInstance().register(this);
        // Created before initDataRequest because it calls loadHomeData and loadPosts at its end.
        this.girlHomeLoader = new GirlHomeLoaderImpl(this);
        this.actionStatusHandler = new ActionPresenterImpl(this);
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
        // Uses the same page name as onResume so the analytics page start and end pair up.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("GirlHomePageActivity");
    }

    @Override
    public void onRefresh() {
        // STATE_DOWN makes showPosts replace the list with the fresh first page.
        girlHomeLoader.loadPosts(1, userId, RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("GirlHomePageActivity");
    }


    @Override
    public void setFavoriteStatus(UserStatusEntity type) {

        // Writes the status into the row recorded by the last click and re-sets the adapter data;
        // the row is the same object, so the set call only reassigns it in place.
        PostsEntity entity = postsList.get(currentPosition);
        entity.setCollection(type);
        postsList.set(currentPosition, entity);
        postsAdapter.setData(postsList);
    }

    @Override
    public void setLikeStatus(UserStatusEntity type) {

        // Same update as setFavoriteStatus, applied to the likes field.
        PostsEntity entity = postsList.get(currentPosition);
        entity.setLikes(type);
        postsList.set(currentPosition, entity);
        postsAdapter.setData(postsList);
    }

    /**
     * 更新名片
     */
    @Subscribe
    public void updateCard(CardChangeEvent event) {
        // Card changes posted on the bus go through the same open-state update as onCardChanged.
        if (event != null) {
            updateCardOpenState(event.cardId);
        }
    }

    /**
     * Inner, not static, so its onClick can call the activity's goGirlVideoList and goMineCard;
     * its fields are filled by ButterKnife.bind(headerHolder, headerView).
     */
    class ViewHolder {

        @Bind(R.id.iv_headbg)
        ImageView headBacgroundImage;
        @Bind(R.id.iv_avater)
        CircleImageView avaterImage;
        @Bind(R.id.tv_name)
        TextView nameText;
        @Bind(R.id.tv_age)
        TextView ageText;
        @Bind(R.id.tv_area)
        TextView areaText;
        @Bind(R.id.tv_describe)
        TextView describeText;
        @Bind(R.id.tv_fans)
        TextView fansText;
        @Bind(R.id.rv_video)
        RecyclerView videoRecyclerView;
        @Bind(R.id.rv_card)
        RecyclerView cardRecyclerView;

        @OnClick({R.id.tv_video_more, R.id.tv_card_more})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_video_more:
                    goGirlVideoList();
                    break;
                case R.id.tv_card_more:
                    goMineCard();
                    break;
            }
        }
    }
}
