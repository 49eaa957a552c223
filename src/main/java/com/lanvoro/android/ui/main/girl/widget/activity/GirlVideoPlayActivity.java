/*
 * Plays one video from a list entry and shows its detail, comments and social actions. A
 * MediaPlayer is created once the large TextureView's surface exists and is prepared
 * asynchronously. onPrepared starts it, along with a thread that copies the play position into
 * both progress bars until onDestroy. Scrolling the content past the large view moves the video
 * output to a small view and back. resumePlayback and pausePlayback keep playState and the stop
 * icons in step, while resumed and pausedInBackground carry playback across onPause and onResume.
 * Presenters fetch the detail and handle follow, like, favorite, point-giving and share, reporting
 * back through the view callbacks here.
 */
package com.lanvoro.android.ui.main.girl.widget.activity;

import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.dialog.GivePointDialog;
import com.lanvoro.android.entity.GirlVideoDetailEntity;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.UserStatusEntity;
import com.lanvoro.android.mvp.presenter.ActionPresenter;
import com.lanvoro.android.mvp.presenter.ActionPresenterImpl;
import com.lanvoro.android.mvp.presenter.PlayRecordPresenter;
import com.lanvoro.android.mvp.presenter.PlayRecordPresenterImpl;
import com.lanvoro.android.mvp.presenter.PointPresenter;
import com.lanvoro.android.mvp.presenter.PointPresenterImpl;
import com.lanvoro.android.mvp.presenter.SharePresenter;
import com.lanvoro.android.mvp.presenter.SharePresenterImpl;
import com.lanvoro.android.mvp.view.PostStatusView;
import com.lanvoro.android.mvp.view.PointView;
import com.lanvoro.android.ui.detail.widget.fragment.CommentFragment;
import com.lanvoro.android.ui.homepage.widget.activity.GirlHomePageActivity;
import com.lanvoro.android.ui.main.girl.presenter.GirlVideoPresenter;
import com.lanvoro.android.ui.main.girl.presenter.GirlVideoPresenterImpl;
import com.lanvoro.android.ui.main.girl.view.GirlVideoView;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.view.ObservableScrollView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 美女主播播放详情
 */
public class GirlVideoPlayActivity extends BaseActivity implements MediaPlayer
        .OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer
        .OnInfoListener, MediaPlayer.OnPreparedListener, View
        .OnTouchListener, PostStatusView, PointView, GirlVideoView, ObservableScrollView.OnScrollListener {
    /**
     * Values for playState; it starts at 0, so it reads statePlaying before the player exists, and
     * pausePlayback has no effect until then.
     */
    private final int statePlaying = 0;
    private final int statePaused = 1;
    /**
     * Large player view; initDataRequest makes it a square as wide as the screen, and its surface
     * becoming available is what creates the MediaPlayer.
     */
    @Bind(R.id.sv_big_video)
    TextureView bigVideoView;
    /**
     * 大屏视频播放进度条
     */
    @Bind(R.id.progress_bar)
    ProgressBar bigProgressBar;
    /**
     * 播放次数
     */
    @Bind(R.id.tv_play_count)
    TextView playCountText;
    /**
     * 点赞次数
     */
    @Bind(R.id.tv_like_count)
    TextView likeCountText;
    /**
     * 标题
     */
    @Bind(R.id.tv_title)
    TextView titleText;
    @Bind(R.id.tv_integral)
    TextView integralText;
    /**
     * 作者头像
     */
    @Bind(R.id.iv_avater)
    CircleImageView avaterImage;
    /**
     * 昵称
     */
    @Bind(R.id.tv_name)
    TextView nameText;
    /**
     * 点赞按钮
     */
    @Bind(R.id.btn_like)
    TextView likeButton;
    /**
     * 赠送积分
     */
    @Bind(R.id.btn_integral)
    TextView integralButton;
    /**
     * 收藏
     */
    @Bind(R.id.btn_favorite)
    TextView favoriteButton;
    /**
     * 分享
     */
    @Bind(R.id.btn_share)
    TextView shareButton;
    /**
     * 评论与详情滚动
     */
    @Bind(R.id.scroll_content)
    ObservableScrollView contentScroll;
    /**
     * 小屏播放器
     */
    @Bind(R.id.sv_small_video)
    TextureView smallViedoView;
    /**
     * 小屏视频播放进度条
     */
    @Bind(R.id.progress_bar_second)
    ProgressBar smallProgressBar;
    /**
     * Loading spinner, shown while the player buffers and hidden once it is prepared, buffering
     * ends or the data source fails.
     */
    @Bind(R.id.pb_loading)
    ProgressBar progressLayout;
    /**
     * Holds the small player; onScroll shows it only while the content is scrolled past the large
     * view.
     */
    @Bind(R.id.small_layout)
    RelativeLayout smallLayout;
    /**
     * Both stop icons change together: a play icon while paused, a replay icon after completion,
     * and hidden while playing.
     */
    @Bind(R.id.iv_small_stop)
    ImageView smllStopImage;
    @Bind(R.id.iv_big_stop)
    ImageView bigStopImage;
    /**
     * 大屏封面
     */
    @Bind(R.id.iv_big_cover)
    ImageView bigCoverImage;
    /**
     * 小屏封面
     */
    @Bind(R.id.iv_small_cover)
    ImageView smallCoverImage;
    /**
     * Hidden in onCreate; showVideoDetail shows it only when the video's uid differs from App.uid.
     */
    @Bind(R.id.btn_focus)
    Button focusButton;
    /**
     * initPlayer takes the player's listener and the data-source context from this reference.
     */
    private WeakReference<GirlVideoPlayActivity> activityRef;
    private GirlVideoEntity videoEntity;
    private GirlVideoDetailEntity videoDetail;
    /**
     * Set from the from_home extra; when true, tapping the avatar closes this screen instead of
     * opening GirlHomePageActivity.
     */
    private boolean fromHome = false;
    private GirlVideoPresenter videoPresenter;
    // 操作
    private ActionPresenter interactPresenter;
    // 分享
    private SharePresenter sharePresenter;
    /**
     * 播放记录
     */
    private PlayRecordPresenter recordPresenter;
    private PointPresenter pointPresenter;
    /**
     * Replaced each time the point dialog is opened, so onGivePointSuccess dismisses the most
     * recently shown one.
     */
    private GivePointDialog pointDialog;
    private CommentFragment commentFragment;
    /**
     * Loop condition of the progress thread; volatile so the write in onDestroy is seen by that
     * thread and ends its loop.
     */
    private volatile boolean progressRunning = true;
    private Runnable progressUpdater;
    /**
     * These three are never null once showVideoDetail has run, because their setters substitute an
     * entity with both fields "0" for a null status.
     */
    private UserStatusEntity likeStatus;// 点赞状态
    private UserStatusEntity favoriteStatus;// 收藏状态
    private UserStatusEntity userStatus;// 评论状态
    /**
     * Follow state as a string, where "1" selects the followed icon; passed to changeFocus and
     * replaced by onFocusChanged.
     */
    private String videoState; // 关注状态
    /**
     * Set at the end of showVideoDetail, so the like and favorite setters toast only for updates
     * that come after the first load.
     */
    private boolean detailLoaded = false;
    /**
     * currentSurface is what onPrepared attaches; after that, onScroll switches the player
     * directly between the big and small surfaces.
     */
    private Surface bigSurface, smallSurface, currentSurface;
    private MediaPlayer mediaPlayer;
    private int playState;
    /**
     * False between onPause and onResume; onPrepared and the end of buffering check it so playback
     * does not start while the screen is in the background.
     */
    private boolean resumed = true;
    /**
     * Records in onPause whether the video was playing, so onResume restarts only a video that the
     * pause interrupted, not one the user had paused.
     */
    private boolean pausedInBackground = false;

    /**
     * Puts a 50dp square icon above the text; the bounds must be set because setCompoundDrawables
     * draws with the drawable's own bounds, which start empty.
     */
    private void setIconDrawable(int res, TextView button) {
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, DensityUtils.dip2px(this, 50), DensityUtils.dip2px(this, 50));
        button.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Builds the player for the entry's video URL; preparation runs asynchronously and ends in
     * onPrepared, where playback actually starts.
     */
    private void initPlayer() {
        try {
            GirlVideoPlayActivity activity = activityRef.get();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(activity);
            mediaPlayer.setOnPreparedListener(activity);
            mediaPlayer.setOnErrorListener(activity);
            mediaPlayer.setOnInfoListener(activity);
            mediaPlayer.setOnBufferingUpdateListener(activity);
            mediaPlayer.setDataSource(activity, Uri.parse(videoEntity.getVideourl()));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // After a failed data source mediaPlayer stays non-null but unprepared, so later
            // surface callbacks attach a surface instead of creating another player.
            progressLayout.setVisibility(View.GONE);
            ToastUtils.show(this, "视频加载失败", Toast.LENGTH_SHORT);
        }
    }

    //------------------------视频播放页面接口回调区域--------------------------

    @Override
    public void onRequestStart() {

    }

    /**
     * Fills the header from the loaded detail; a null result is ignored and leaves videoDetail
     * null, so the click handlers that need it do nothing.
     */
    @Override
    public void showVideoDetail(GirlVideoDetailEntity result) {
        if (result != null) {
            videoDetail = result;
            videoState = videoDetail.getState();
            playCountText.setText(result.getViewcount());
            titleText.setText(result.getTitle());
            nameText.setText(result.getNick_name());
            // The logged-in user's own video gets no follow button.
            if (result.getUid().equals(App.uid)) {
                focusButton.setVisibility(View.GONE);
            } else {
                focusButton.setVisibility(View.VISIBLE);
            }
            if (avaterImage != null) {
                ImageLoader.load(this, result.getAvatar(), avaterImage, R.mipmap.ic_avater);
            }
            setLikeStatus(result.getLikes());
            setFavoriteStatus(result.getCollection());
            setUserStatus(result.getComment());
            focusButton.setBackgroundResource("1".equals(result.getState()) ? R.mipmap.ic_girl_focus_on : R.mipmap.ic_girl_focus);
            detailLoaded = true;
        }
    }

    /**
     * Unlike the like and favorite setters, it changes no view and shows no toast.
     */
    public void setUserStatus(UserStatusEntity status) {
        userStatus = status == null ? new UserStatusEntity("0", "0") : status;
    }

    /**
     * Called after a successful point gift; closes the dialog that started it.
     */
    @Override
    public void onGivePointSuccess(String point) {
        ToastUtils.show(this, "赠送" + point + "积分成功!", Toast.LENGTH_SHORT);
        pointDialog.dismiss();
    }

    @Override
    public UserStatusEntity getFavoriteStatus() {
        return favoriteStatus;
    }

    /**
     * Reads the list entry under "item" and the from_home flag; videoEntity must be set here,
     * since initDataRequest and initPlayer read it directly.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle data = getIntent().getExtras();
        if (data != null) {
            videoEntity = (GirlVideoEntity) data.getSerializable("item");
            fromHome = data.getBoolean("from_home");
        }
    }

    @Override
    public UserStatusEntity getLikeStatus() {
        return likeStatus;
    }

    /**
     * Runs in order: it records the play, sizes the large views and starts loading comments. It
     * then wires the scroll, touch and surface listeners and finally asks for the detail, which
     * arrives in showVideoDetail.
     */
    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        recordPresenter.recordPlay(videoEntity.getMod_id(), videoEntity.getV_id());
        // Both large views become screen width by screen width; onScroll later uses the video
        // view's bottom edge as the switch point.
        bigVideoView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(this),
                ScreenUtils.getScreenWidth(this)));
        bigCoverImage.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this)));
        // The comment list is a fragment declared in the layout, so it is fetched by id rather
        // than created.
        commentFragment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_comment);
        commentFragment.loadComments(videoEntity.getMod_id(), videoEntity.getV_id());
        contentScroll.setScrollViewListener(this);
        setIconDrawable(R.mipmap.ic_girl_like, likeButton);
        setIconDrawable(R.mipmap.ic_girl_integral, integralButton);
        setIconDrawable(R.mipmap.ic_girl_favorite, favoriteButton);
        setIconDrawable(R.mipmap.ic_girl_share, shareButton);
        ImageLoader.load(this, videoEntity.getImgurl(), smallCoverImage, R.mipmap.bg_cover);
        ImageLoader.load(this, videoEntity.getImgurl(), bigCoverImage, R.mipmap.bg_cover);
        // Touching either video view toggles play and pause through onTouch.
        bigVideoView.setOnTouchListener(this);
        smallViedoView.setOnTouchListener(this);
        // 大屏播放器
        bigVideoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

                // The player is made here rather than in onCreate because it needs this surface;
                // if a new texture appears while a player exists, the player is only pointed at
                // it.
                bigSurface = new Surface(surface);
                currentSurface = bigSurface;
                if (mediaPlayer == null) {
                    initPlayer();
                } else {
                    mediaPlayer.setSurface(currentSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Detaches the player first, then releases the Surface wrapper built in
                // onSurfaceTextureAvailable.
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                Logger.logDebug("onSurfaceTextureDestroyed-----------");
                bigSurface.release();
                // Returning true lets the TextureView release the SurfaceTexture.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        // 小屏播放器
        smallViedoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

                // Only creates the small surface; onScroll is what moves the player onto it.
                smallSurface = new Surface(surface);
                currentSurface = bigSurface;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                smallSurface.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        videoPresenter.loadVideoDetail(videoEntity.getV_id());

    }

    @Override
    protected void initWindows() {
        isFullScreen(false);
        canSwipeBack(false);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }


    /**
     * One handler for all eight bound views, told apart by id; actions built on the loaded detail
     * require videoDetail, and five of them require login through App.checkLogin.
     */
    @OnClick({R.id.btn_like, R.id.ll_back, R.id.btn_integral, R.id.btn_favorite, R.id.btn_share, R.id.view_buttom,
            R.id.iv_avater, R.id.btn_focus})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.view_buttom:
                if (App.checkLogin(this)) {
                    commentFragment.openCommentDialog();
                }
                break;
            case R.id.iv_avater:
                // Playback is paused before leaving; with from_home set, the screen just finishes
                // instead of opening the author's home page.
                pausePlayback();
                if (fromHome) {
                    finish();
                    return;
                }
                if (videoDetail == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("uid", videoDetail.getUid());
                bundle.putString("avater", videoDetail.getAvatar());
                bundle.putString("nick_name", videoDetail.getNick_name());
                goActivity(GirlHomePageActivity.class, bundle);
                break;
            case R.id.btn_focus:
                if (App.checkLogin(this) && videoDetail != null) {
                    // Sends the current follow state; the new state comes back through
                    // onFocusChanged.
                    videoPresenter.changeFocus(videoState, videoDetail.getUid());
                }
                break;
            case R.id.btn_like:
                if (App.checkLogin(this) && videoDetail != null) {
                    // The local status flips and its count moves by one before the request is
                    // sent. For example, status "1" with numbers "12" becomes "0" with "11", and
                    // like is sent with "0". likeStatus is non-null here because videoDetail being
                    // set means showVideoDetail already ran setLikeStatus.
                    if ("1".equals(likeStatus.getStatus())) {
                        likeStatus.setStatus("0");
                        likeStatus.setNumbers(String.valueOf(Integer.parseInt(likeStatus.getNumbers()) - 1));
                        interactPresenter.like(videoDetail.getMod_id(), videoDetail.getV_id(), "0");
                    } else {
                        likeStatus.setStatus("1");
                        likeStatus.setNumbers(String.valueOf(Integer.parseInt(likeStatus.getNumbers()) + 1));
                        interactPresenter.like(videoDetail.getMod_id(), videoDetail.getV_id(), "1");
                    }
                }
                break;
            case R.id.btn_integral:
                if (App.checkLogin(this)) {
                    // The self check runs only once the detail has loaded; a new dialog is created
                    // on every tap and stored in pointDialog.
                    if (videoDetail != null && videoDetail.getUid().equals(App.uid)) {
                        ToastUtils.show(this, "无法给自己赠送积分", Toast.LENGTH_SHORT);
                        return;
                    }
                    pointDialog = new GivePointDialog();
                    pointDialog.setListener(new GivePointDialog.PointCallback() {
                        @Override
                        public void onConfirmed(DialogFragment dialogFragment, String point) {
                            // The gift uses the list entry's v_id, so it works before the detail
                            // arrives; success is reported through onGivePointSuccess.
                            if (pointPresenter.hasEnoughPoints(point)) {
                                String videoId = videoEntity.getV_id();
                                pointPresenter.givePoint(videoId, point);
                            } else {
                                ToastUtils.show(GirlVideoPlayActivity.this, "积分不足,无法赠送", Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onCancelled(DialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                        }
                    });
                    pointDialog.show(getSupportFragmentManager(), null);
                }
                break;
            case R.id.btn_favorite:
                if (App.checkLogin(this) && videoDetail != null) {
                    // Same flip as the like button, except that the request goes to cancelFavorite
                    // or addFavorite rather than carrying the new status.
                    if ("1".equals(favoriteStatus.getStatus())) {
                        favoriteStatus.setStatus("0");
                        favoriteStatus.setNumbers(String.valueOf(Integer.parseInt(favoriteStatus.getNumbers()) - 1));
                        interactPresenter.cancelFavorite(videoDetail.getMod_id(), videoDetail.getV_id());
                    } else {
                        favoriteStatus.setStatus("1");
                        favoriteStatus.setNumbers(String.valueOf(Integer.parseInt(favoriteStatus.getNumbers()) + 1));
                        interactPresenter.addFavorite(videoDetail.getMod_id(), videoDetail.getV_id());
                    }
                }
                break;
            case R.id.btn_share:
                pausePlayback();
                if (videoDetail != null) {
                    sharePresenter.share(videoDetail.getV_id(), videoDetail.getTitle(), videoDetail.getImgurl(), 2);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Runs at the end of the video, and also after an error since onError returns false. It resets
     * both bars and shows the replay icon. A later touch calls start, which on a completed
     * MediaPlayer plays again from the beginning.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        bigProgressBar.setProgress(0);
        smallProgressBar.setProgress(0);
        mediaPlayer.pause();
        playState = statePaused;
        smllStopImage.setImageResource(R.drawable.ic_replay_black_24dp);
        bigStopImage.setImageResource(R.drawable.ic_replay_black_24dp);
        smllStopImage.setVisibility(View.VISIBLE);
        bigStopImage.setVisibility(View.VISIBLE);
    }

    /**
     * Binding must follow setContentView, and initDataRequest comes last because it uses the bound
     * views and the presenters created in between.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girl_video_play);
        ButterKnife.bind(this);
        activityRef = new WeakReference<>(this);
        videoPresenter = new GirlVideoPresenterImpl(this);
        interactPresenter = new ActionPresenterImpl(this);
        sharePresenter = new SharePresenterImpl();
        recordPresenter = new PlayRecordPresenterImpl();
        pointPresenter = new PointPresenterImpl(this);
        focusButton.setVisibility(View.GONE);
        initDataRequest();
    }

    /**
     * Clearing progressRunning ends the progress thread's loop. The player is then stopped if
     * playing, reset and released, and the field is cleared so later null checks skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressRunning = false;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Returning false makes MediaPlayer call onCompletion, so an error ends in the replay state.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            // 开始缓冲
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // The spinner shows while buffering, and the end of buffering hides it and calls
                // resumePlayback unless the user paused or the screen is in the background.
                progressLayout.setVisibility(View.VISIBLE);
                break;
            // 结束缓冲
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                progressLayout.setVisibility(View.GONE);
                if (playState == statePlaying && resumed) {
                    resumePlayback();
                }
                break;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Must be read before pausePlayback, which would make isPlaying return false.
        pausedInBackground = mediaPlayer != null && mediaPlayer.isPlaying();
        pausePlayback();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("GirlVideoPlayActivity");
    }

    /**
     * Playback starts before the bar maximums are set. Both bars use the duration in milliseconds,
     * so a position maps directly: 30000 of 60000 fills half a bar.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        resumePlayback();
        bigProgressBar.setMax(mediaPlayer.getDuration());
        smallProgressBar.setMax(mediaPlayer.getDuration());
        progressLayout.setVisibility(View.GONE);
        mediaPlayer.setSurface(currentSurface);
        mediaPlayer.setScreenOnWhilePlaying(true);
        // The thread polls in a loop while progressRunning holds and copies the position into both
        // bars whenever the player is playing.
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                try {
                    while (progressRunning) {
                        if (mediaPlayer == null) {
                            continue;
                        }
                        if (mediaPlayer.isPlaying()) {
                            bigProgressBar.setProgress(mediaPlayer.getCurrentPosition());
                            smallProgressBar.setProgress(mediaPlayer.getCurrentPosition());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(progressUpdater).start();
        // If the screen went to the background during preparation, the playback just started is
        // paused again at once.
        if (!resumed) {
            pausePlayback();
        }
    }

    /**
     * Restarts only a video that onPause interrupted; the flag is cleared first so a second resume
     * does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (pausedInBackground) {
            pausedInBackground = false;
            resumePlayback();
        }
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("GirlVideoPlayActivity");

    }

    /**
     * Chooses the output by comparing the scroll offset with the large view's bottom edge. With
     * the bottom at 1080px, a y of 1200 shows the small layout and moves the video to
     * smallSurface. A y of 900 hides it and returns the video to bigSurface.
     */
    @Override
    public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int height = bigVideoView.getBottom();

        if (Math.abs(y) > height) {
            smallLayout.setVisibility(View.VISIBLE);
            mediaPlayer.setSurface(smallSurface);
        } else {
            smallLayout.setVisibility(View.INVISIBLE);
            mediaPlayer.setSurface(bigSurface);
        }
    }

    /**
     * Reaching the end of the scroll content asks the comment fragment to load more.
     */
    @Override
    public void onScrollEnded(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        commentFragment.loadMore();
    }

    /**
     * Toggles on playState rather than isPlaying, so a touch after completion, which set
     * statePaused, replays the video.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (playState == statePaused) {
            resumePlayback();
        } else {
            pausePlayback();
        }
        return false;
    }

    /**
     * Result of changeFocus: stores the new follow state and updates the icon with the same "1"
     * rule used in showVideoDetail.
     */
    @Override
    public void onFocusChanged(String state) {
        videoState = state;
        focusButton.setBackgroundResource("1".equals(videoState) ? R.mipmap.ic_girl_focus_on : R.mipmap.ic_girl_focus);
        ToastUtils.show(this, "1".equals(videoState) ? "关注成功" : "取消成功");
    }

    /**
     * 播放
     */
    public void resumePlayback() {
        // Does nothing without a player or while it already plays; otherwise it starts the player
        // and hides both stop icons.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            playState = statePlaying;
            smllStopImage.setVisibility(View.GONE);
            bigStopImage.setVisibility(View.GONE);
        }
    }

    /**
     * 暂停
     */
    public void pausePlayback() {
        // Has no effect unless the player is playing, so onPause and the click handlers may call
        // it before preparation.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playState = statePaused;
            smllStopImage.setImageResource(R.mipmap.ic_play);
            bigStopImage.setImageResource(R.mipmap.ic_play);
            smllStopImage.setVisibility(View.VISIBLE);
            bigStopImage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stores the status, substituting "0" and "0" for null, and picks the icon; after the first
     * detail load, each call also confirms the change with a toast.
     */
    @Override
    public void setFavoriteStatus(UserStatusEntity status) {
        favoriteStatus = status == null ? new UserStatusEntity("0", "0") : status;
        setIconDrawable("1".equals(favoriteStatus.getStatus()) ? R.mipmap.ic_girl_favorite_on : R.mipmap
                .ic_girl_favorite, favoriteButton);
        if (detailLoaded)
            ToastUtils.show(this, "1".equals(favoriteStatus.getStatus()) ? "收藏成功" : "取消收藏成功");
    }

    /**
     * Same as setFavoriteStatus, but it also writes the count into likeCountText, the only place
     * in this class that sets that text.
     */
    @Override
    public void setLikeStatus(UserStatusEntity status) {
        likeStatus = status == null ? new UserStatusEntity("0", "0") : status;
        setIconDrawable("1".equals(likeStatus.getStatus()) ? R.mipmap.ic_girl_like_on : R.mipmap.ic_girl_like,
                likeButton);
        likeCountText.setText(likeStatus.getNumbers());
        if (detailLoaded) {
            ToastUtils.show(this, "1".equals(likeStatus.getStatus()) ? "点赞成功" : "取消点赞成功");
        }
    }
}
