/*
 * Shows one video's detail. It takes a VideoEntity from the launching intent, shows its cover and
 * title at once, then asks presenters for the full detail, records the play, and loads comments
 * into an embedded CommentFragment. Results come back through the view callbacks (bindVideoDetail,
 * showRelationVideos, setLikeStatus, setFavoriteStatus), which keep the like, favorite and comment
 * status objects and redraw their icons and counts. Clicks flip those status objects locally and
 * send the change through the action presenter. An event bus subscription bumps the comment count,
 * and reaching the scroll end loads more comments.
 */
package com.lanvoro.android.ui.detail.widget.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.mvp.presenter.ActionPresenter;
import com.lanvoro.android.mvp.presenter.ActionPresenterImpl;
import com.lanvoro.android.mvp.presenter.PlayRecordPresenter;
import com.lanvoro.android.mvp.presenter.PlayRecordPresenterImpl;
import com.lanvoro.android.mvp.presenter.SharePresenter;
import com.lanvoro.android.mvp.presenter.SharePresenterImpl;
import com.lanvoro.android.mvp.view.PostStatusView;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.event.CommentAddEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.entity.UserStatusEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.ui.detail.presenter.VideoPresenter;
import com.lanvoro.android.ui.detail.presenter.VideoPresenterImpl;
import com.lanvoro.android.ui.detail.view.VideoDetailView;
import com.lanvoro.android.ui.detail.widget.adapter.RelationAdapter;
import com.lanvoro.android.ui.detail.widget.fragment.CommentFragment;
import com.lanvoro.android.ui.play.VideoPlayActivity;
import com.lanvoro.android.view.ObservableScrollView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class VideoDetailActivity extends BaseActivity implements
        PostStatusView,
        VideoDetailView,
        ObservableScrollView.OnScrollListener {
    @Bind(R.id.rv_relation_video)
    RecyclerView relationRecyclerView;//相关视频

    @Bind(R.id.iv_cover)
    ImageView coverImage;// 封面图
    @Bind(R.id.tv_title)
    TextView titleText; //标题
    @Bind(R.id.ll_back)
    LinearLayout backImage; // 返回按钮
    @Bind(R.id.iv_play)
    ImageView playImage; // 播放按钮

    @Bind(R.id.iv_like)
    ImageView likeImage;// 点赞图标
    @Bind(R.id.tv_like)
    TextView likeText; // 点赞
    @Bind(R.id.iv_favorite)
    ImageView favoriteImage;// 收藏图标
    @Bind(R.id.tv_favorite)
    TextView favoriteText; // 收藏

    @Bind(R.id.scroll_content)
    ObservableScrollView contentScroll;  // 滚动条
    @Bind(R.id.tv_item_comment)
    TextView commentText; //评论
    @Bind(R.id.tv_view_count)
    TextView viewCountText; // 观看次数


    private VideoPresenter videoPresenter; //详情
    private SharePresenter sharePresenter; // 分享
    private PlayRecordPresenter statusPresenter;

    private ActionPresenter likePresenter; // 点赞，收藏
    private CommentFragment commentFragment; //评论

    /**
     * After a setter has run, these hold an object, never null: each setter substitutes a default
     * built from two "0" values. Status "1" means on (liked or favorited), and numbers is the
     * count as a decimal string.
     */
    private UserStatusEntity likeStatus;
    private UserStatusEntity favoriteStatus;
    private UserStatusEntity commentStatus;


    /**
     * Starts as the intent's VideoEntity and is replaced by the VideoDetailEntity once a non-null
     * detail is bound.
     */
    private VideoEntity video; //视频基本信息

    /**
     * Stays false until the first non-null detail is bound. The like and favorite setters toast
     * only when it is true, so the initial fill stays silent and only later calls announce a
     * result.
     */
    private boolean detailLoaded = false;


    public void setCommentStatus(UserStatusEntity status) {
        // A null status becomes the zero default, so commentText and refreshAddCommentNumber
        // always have an object. Unlike the other two setters, this one shows no toast.
        commentStatus = (status == null) ? new UserStatusEntity("0", "0") : status;
        commentText.setText(commentStatus.getNumbers());
    }

    @Override
    public void bindVideoDetail(VideoDetailEntity entity) {
        // A null entity is ignored, which leaves the intent's video in place and detailLoaded
        // false. The three setters run before detailLoaded is set, which keeps their toasts from
        // firing on this first load.
        if (entity != null) {
            video = entity;
            viewCountText.setText(entity.getViewcount());
            setLikeStatus(entity.getLikes());
            setFavoriteStatus(entity.getCollection());
            setCommentStatus(entity.getComment());
            detailLoaded = true;
        }
    }

    @Override
    public void showRelationVideos(final List<VideoDetailEntity> videos) {
        // A null or empty list leaves the recycler untouched. Otherwise it shows a three-column
        // grid with load-more off. A tap opens another instance of this activity with the chosen
        // item under the same "item" key that getIntentData reads.
        if (!ListUtils.isEmpty(videos)) {
            relationRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            final RelationAdapter adapter = new RelationAdapter(this, R.layout.item_relation_video, videos);
            relationRecyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(false);
            adapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", videos.get(position));
                    goActivity(VideoDetailActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public UserStatusEntity getFavoriteStatus() {
        return favoriteStatus;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads the Serializable stored under "item". With no extras, video stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            video = (VideoEntity) bundle.getSerializable("item");
        }
    }


    @Override
    public UserStatusEntity getLikeStatus() {
        return likeStatus;
    }

    @Override
    protected void initDataRequest() {
        // Uses both the bound views and the presenters, so it must run after binding and presenter
        // setup in onCreate. Cover and title come from the intent's video straight away, while the
        // full detail is fetched by id.
        super.initDataRequest();
        if (video != null) {
            ImageLoader.load(this, video.getImgurl(), coverImage, R.mipmap.bg_cover);
            titleText.setText(video.getTitle());
            videoPresenter.loadVideoDetail(video.getVideo_id());
        }

        statusPresenter.reportTask(6);
        statusPresenter.recordPlay(video.getMod_id(), video.getVideo_id());
        // commentFragment is assigned only here, from the layout, and both the comment click and
        // onScrollEnded rely on it.
        commentFragment = (CommentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_comment);
        commentFragment.loadComments(video.getMod_id(), video.getVideo_id());
        // The scroll listener is attached last, after commentFragment is set, because
        // onScrollEnded calls loadMore on it.
        contentScroll.setScrollViewListener(this);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(true);
        canSwipeBack(true);
    }

    @OnClick({R.id.ll_back, R.id.iv_play, R.id.iv_share, R.id.ll_like, R.id.ll_favorite, R.id.ll_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_play:
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", video);
                goActivity(VideoPlayActivity.class, bundle);
                break;
            case R.id.ll_like:
                // Like needs a logged-in user and a status. The status is flipped and the count
                // adjusted before the request: status "1" with numbers "12" becomes "0" with "11",
                // and like(..., "0") is sent. The icon and text change only when setLikeStatus
                // next runs.
                if (App.checkLogin(this) && likeStatus != null) {
                    //点赞
                    if ("1".equals(likeStatus.getStatus())) {
                        // 取消点赞
                        likeStatus.setStatus("0");
                        likeStatus.setNumbers(String.valueOf(Integer.parseInt(likeStatus.getNumbers()) - 1));
                        likePresenter.like(video.getMod_id(), video.getVideo_id(), "0");
                    } else {
                        // 点赞
                        likeStatus.setStatus("1");
                        likeStatus.setNumbers(String.valueOf(Integer.parseInt(likeStatus.getNumbers()) + 1));
                        likePresenter.like(video.getMod_id(), video.getVideo_id(), "1");
                    }
                }
                break;
            case R.id.ll_favorite:
                // Same flip for favorite, but the two directions use separate presenter calls
                // rather than a flag. For example, status "0" with numbers "3" becomes "1" with
                // "4", and addFavorite is called.
                if (App.checkLogin(this) && favoriteStatus != null) {
                    //收藏
                    if ("1".equals(favoriteStatus.getStatus())) {
                        //取消收藏
                        favoriteStatus.setStatus("0");
                        favoriteStatus.setNumbers(String.valueOf(Integer.parseInt(favoriteStatus.getNumbers()) - 1));
                        likePresenter.cancelFavorite(video.getMod_id(), video.getVideo_id());
                    } else {
                        //收藏
                        favoriteStatus.setStatus("1");
                        favoriteStatus.setNumbers(String.valueOf(Integer.parseInt(favoriteStatus.getNumbers()) + 1));
                        likePresenter.addFavorite(video.getMod_id(), video.getVideo_id());
                    }
                }
                break;
            case R.id.ll_comment:
                //评论
                if (App.checkLogin(this)) {
                    // Only opens the fragment's dialog. The count is bumped separately by
                    // refreshAddCommentNumber when a CommentAddEvent arrives.
                    commentFragment.openCommentDialog();
                }
                break;
            case R.id.iv_share:
                // Sends the current video's id, title and cover URL, plus the fixed last argument
                // as given.
                sharePresenter.share(video.getVideo_id(),
                        video.getTitle(), video.getImgurl(), 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: layout, then binding, then bus registration and presenters, and only
        // then initDataRequest, which needs all of them. The video and action presenters receive
        // this activity as their view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        videoPresenter = new VideoPresenterImpl(this);
        likePresenter = new ActionPresenterImpl(this);
        statusPresenter = new PlayRecordPresenterImpl();
        sharePresenter = new SharePresenterImpl();
        initTitleWidget();
        initDataRequest();
        // Pads the back and play views by the status bar height, so in the full-screen window
        // requested by initWindows they sit below the status bar rather than under it.
        int height = ScreenUtils.getStatusBarHeight(this);
        backImage.setPadding(0, height, 0, 0);
        playImage.setPadding(0, height, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the subscriber is not kept after the
        // activity is destroyed.
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page under the same name that onResume starts, keeping each start and
        // end matched.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("VideoDetailActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("VideoDetailActivity");
    }

    /**
     * Only the end-of-scroll callback is used; ordinary scroll movement is ignored.
     */
    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {

    }


    /**
     * Pages comments: each time the scroll view reports reaching its end, the fragment is asked to
     * load more.
     */
    @Override
    public void onScrollEnded(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        commentFragment.loadMore();
    }

    @Subscribe
    public void refreshAddCommentNumber(CommentAddEvent event) {
        //刷新评论次数
        if (event.success && commentStatus != null) {
            commentStatus.setNumbers(String.valueOf(Integer.parseInt(commentStatus.getNumbers()) + 1));
        }
        setCommentStatus(commentStatus);
    }

    /**
     * 收藏状态
     */
    @Override
    public void setFavoriteStatus(UserStatusEntity status) {
        favoriteStatus = (status == null) ? new UserStatusEntity("0", "0") : status;
        // Chooses the on icon only for status "1" and shows the count text.
        int favoriteId = "1".equals(favoriteStatus.getStatus()) ?
                R.mipmap.ic_favorite_on : R.mipmap.ic_favorite_un;
        favoriteImage.setImageResource(favoriteId);
        favoriteText.setText(favoriteStatus.getNumbers());

        // Once detail has loaded, it also shows one of two prompts, chosen by the same status.
        if (detailLoaded) {
            String prompt = ("1".equals(favoriteStatus.getStatus())) ?
                    "\u6536\u85cf\u6210\u529f" : "\u53d6\u6d88\u6536\u85cf\u6210\u529f";
            ToastUtils.show(this, prompt);
        }
    }

    @Override
    public void setLikeStatus(UserStatusEntity status) {
        // Mirrors setFavoriteStatus: null becomes the zero default, status "1" picks the on icon,
        // and a prompt appears only after detail has loaded.
        likeStatus = (status == null) ? new UserStatusEntity("0", "0") : status;
        int likeId = "1".equals(likeStatus.getStatus()) ?
                R.mipmap.ic_like_on : R.mipmap.ic_like_un;
        likeImage.setImageResource(likeId);
        likeText.setText(likeStatus.getNumbers());
        if (detailLoaded) {
            String prompt = ("1".equals(likeStatus.getStatus())) ?
                    "\u70b9\u8d5e\u6210\u529f" : "\u53d6\u6d88\u70b9\u8d5e\u6210\u529f";
            ToastUtils.show(this, prompt);
        }
    }

}
