/*
 * Plays a single video through an IjkVideoView and draws timed danmaku comments over it on a
 * DanmakuView, with likes, sharing and sending of new danmaku. The hooks inherited from
 * BaseActivity read the Intent, create the presenter, build the views and then start the data
 * requests. initDataRequest relies on the presenter that newInstance creates. The presenter,
 * VideoPresenterImpl2, reaches back into this screen through the DanmakuView methods (showMessage,
 * showDanmakus, onCommentSent, updateLikeCount). A ProgressHandler polls playback once a second to
 * drive the seek bar and the time labels. One inflated top bar is moved between the portrait and
 * landscape containers when the configuration changes. The flags playing, seeking, duration and
 * pendingDanmaku are shared by the click, player, seek-bar and danmaku callbacks.
 */
package com.lanvoro.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.activity.LoginActivity;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.util.ShareHelper;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UserManager;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.entity.DanmakuEntity;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.LikeEvent;
import com.lanvoro.android.ui.callback.DataCallback;
import com.lanvoro.android.ui.dialog.SendDanmakuActivity;
import com.lanvoro.android.ui.presenter.impl.VideoPresenterImpl2;
import com.lanvoro.android.ui.view.DanmakuView;
import com.lanvoro.android.widget.LoadingDialog;
import com.lanvoro.android.widget.media.IjkVideoView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as the presenter's view and as the listener for clicks, seek-bar drags and player events,
 * so every one of these callbacks runs against this one instance and its fields.
 */
public class WeiVideoPlayActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        DanmakuView, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener {

    private LinearLayout portraitTopLayout;              //竖屏顶部播放
    private LinearLayout landscapeTopLayout;             //横屏顶部播放

    private IjkVideoView videoView;
    private IDanmakuView danmakuView;

    private View topBarView;

    private SeekBar seekBar;
    private ImageButton playButton;
    private TextView totalTimeText;
    private TextView currentTimeText;
    private ImageButton screenChangeButton;
    private View mediaController;
    private ImageButton portraitDanmakuSwitch;
    private ImageButton landscapeDanmakuSwitch;
    private ImageButton landscapeDanmakuSend;
    private ImageButton portraitDanmakuSend;
    private ImageButton shareButton;

    private ImageButton likeButton;
    private TextView likeCountText;

    /**
     * Holds the video view's layout params from before the switch to landscape, so the portrait
     * branch of onConfigurationChanged can put them back after the MATCH_PARENT params are
     * applied.
     */
    private ViewGroup.LayoutParams savedLayoutParams;

    private DataCallback presenter;
    private LoadingDialog loadingDialog;

    private ProgressHandler progressHandler;
    /**
     * Last duration in ms that updateProgress read from the player. The seek-bar callbacks use it
     * to turn progress (0..1000) back into a position.
     */
    private long duration;
    /**
     * True while the user drags the seek bar. updateProgress then skips its updates and the
     * handler stops rescheduling, so the thumb is not pulled away from the finger.
     */
    private boolean seeking;
    /**
     * Starts true. The play button and the buffering callbacks toggle it, and onResume reads it to
     * decide whether to restart the video.
     */
    private boolean playing = true;
    /**
     * Set in onStartTrackingTouch to the negation of isPlaying(), so it is true when the video was
     * paused as the drag began. onStopTrackingTouch then pauses the video again.
     */
    private boolean wasPlaying;
    private boolean pendingDanmaku = false;

    private String modId;
    private String tagId;
    private String toUid;
    private String mediaUrl;
    private String mediaTitle;
    private String mediaImage;
    private String likeState;
    private String likeCount = "0";
    /**
     * With 1 the presenter receives tagId and mediaUrl through onDataPair. With 2 mediaUrl is
     * played at once through showMessage. With any other value initDataRequest starts no playback.
     */
    private int mediaType;
    /**
     * When true, dragging seeks live and playback is started during the drag. When false,
     * onStopTrackingTouch does the seek on release instead.
     */
    private boolean seekEnabled = true;

    //1 横屏，2 竖屏
    public int orientationState = 2;

    //-------弹幕定义-----------
    private DanmakuContext danmakuContext;
    private BaseDanmakuParser danmakuParser;

    //-------弹幕数据--------
    private List<DanmakuEntity> danmakuEntities;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Every read goes through getExtras(), so the launching Intent must carry an extras
        // Bundle, or each of these calls throws a NullPointerException.
        modId = getIntent().getExtras().getString("mod_id");
        tagId = getIntent().getExtras().getString("tag_id");
        toUid = getIntent().getExtras().getString("to_uid");
        mediaUrl = getIntent().getExtras().getString("media_url");
        mediaType = getIntent().getExtras().getInt("type");
        mediaTitle = getIntent().getExtras().getString("media_title");
        mediaImage = getIntent().getExtras().getString("media_image");

        // updateLikeCount treats "0" as not liked and "1" as liked. likeCount must parse as an int
        // there.
        likeState = getIntent().getExtras().getString("isLike");
        likeCount = getIntent().getExtras().getString("likeCount");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_weivideoplay;
    }

    @Override
    protected void initDataRequest() {
        // presenter was created in newInstance, which must already have run before this method
        // uses it.
        super.initDataRequest();

        //点赞UI
        presenter.onDataUpdated(likeState, likeCount);

        presenter.onDataLoaded(tagId);
        
        //播放
        if (mediaType == 1) {
            presenter.onDataPair(tagId, mediaUrl);
        } else if (mediaType == 2) {
            showMessage(mediaUrl);
        }
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();

        //父容器
        portraitTopLayout = (LinearLayout) findViewById(R.id.portrait_toplayout);
        landscapeTopLayout = (LinearLayout) findViewById(R.id.landscape_toplayout);

        videoView = (IjkVideoView) findViewById(R.id.surface_view);
        videoView.setOnCompletionListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);

        //弹幕
        danmakuView = (IDanmakuView) findViewById(R.id.sv_danmaku);
        // Inflated without a parent so it can be attached to either top container. A view can have
        // only one parent, so onConfigurationChanged removes it from one layout before adding it
        // to the other.
        topBarView = LayoutInflater.from(WeiVideoPlayActivity.this).inflate(R.layout.activity_weivideo_top, null);

        screenChangeButton = (ImageButton) topBarView.findViewById(R.id.ib_screen_change);
        screenChangeButton.setOnClickListener(this);
        seekBar = (SeekBar) topBarView.findViewById(R.id.seekbar);
        // A max of 1000 makes progress a per-mille of the duration. For example, 30 s into a 120 s
        // video gives 250.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(this);

        totalTimeText = (TextView) topBarView.findViewById(R.id.tv_total);
        currentTimeText = (TextView) topBarView.findViewById(R.id.tv_current);

        playButton = (ImageButton) topBarView.findViewById(R.id.ib_play);
        playButton.setOnClickListener(this);

        // The bar starts in the portrait container, matching the default orientationState of 2.
        portraitTopLayout.addView(topBarView);
        mediaController = findViewById(R.id.media_controller);
        mediaController.setOnClickListener(this);

        landscapeDanmakuSwitch = (ImageButton) findViewById(R.id.landscap_danmu_switch);
        landscapeDanmakuSwitch.setOnClickListener(this);

        portraitDanmakuSwitch = (ImageButton) findViewById(R.id.portraint_danmu_switch);
        portraitDanmakuSwitch.setOnClickListener(this);
        portraitDanmakuSwitch.setImageResource(R.drawable.img_dan_open);

        landscapeDanmakuSend = (ImageButton) findViewById(R.id.landscape_danmu_send);
        landscapeDanmakuSend.setOnClickListener(this);

        portraitDanmakuSend = (ImageButton) findViewById(R.id.portraint_danmu_send);
        portraitDanmakuSend.setOnClickListener(this);

        shareButton = (ImageButton) findViewById(R.id.ib_share);
        shareButton.setOnClickListener(this);

        likeButton = (ImageButton) findViewById(R.id.ib_like);
        likeButton.setOnClickListener(this);

        likeCountText = (TextView) findViewById(R.id.tv_like_count);


        // Must run after danmakuView is looked up, because initDanmaku only wires the callbacks
        // and calls prepare when the view is non-null.
        initDanmaku();

        progressHandler = new ProgressHandler(this);

        loadingDialog = new LoadingDialog(this);
        // The dialog stays up from creation until buffering ends (onInfo) or the activity is
        // destroyed.
        loadingDialog.setMessage("视频加载中...");
        loadingDialog.show();
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        super.canSwipeBack(false);
    }

    @Override
    protected void newInstance() {
        super.newInstance();

        // Registration is paired with the unregister call in onDestroy.
        EventBus.getInstance().register(WeiVideoPlayActivity.this);
        presenter = new VideoPresenterImpl2(this);

        //视频
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    /**
     * Uses integer division, so fractions of a second are dropped. For example, 3,725,000 ms gives
     * 3725 s, which is 1 h 2 min 5 s, formatted as "01:02:05". 65,000 ms has no hours and gives
     * "01:05".
     */
    public static String formatTime(long timeMs) {
        long totalSeconds = timeMs / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 创建解析器对象，解析输入流
     */
    private BaseDanmakuParser createDanmakuParser(InputStream stream) {

        // With no stream, this returns a parser whose parse() builds a new Danmakus and loads nothing.
        // initDanmaku always passes null here.
        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                protected IDanmakus parse() {
                    return new Danmakus();
                }
            };
        }

        // With a real stream, the loader reads it in the format that DanmakuLoaderFactory.TAG_BILI
        // selects.
        master.flame.danmaku.danmaku.loader.ILoader loader = master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory
                .create(master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory.TAG_BILI);

        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            // A data error is only printed. The parser below still loads whatever data source the
            // loader holds.
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser();
        parser.load(loader.getDataSource());
        return parser;

    }

    /**
     * 画布初始化
     */
    private void initDanmaku() {

        // The keys are danmaku type codes, the same code that createDanmaku(1) uses below. Type 1
        // is limited to 5 lines on screen.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(1, 5);

        // Overlap prevention is turned on for types 1 and 5.
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        danmakuContext = DanmakuContext.create();
        // danmakuCallback is a field initializer, so it is already set when this method runs. The
        // SpannedCacheStuffer calls its prepareDrawing for each danmaku before caching it.
        danmakuContext.setDanmakuStyle(2, new float[]{3f})
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new SpannedCacheStuffer(), danmakuCallback)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);
        if (danmakuView != null) {
            // Prepared with an empty parser, so every danmaku shown later comes from addDanmaku in
            // showDanmakus and onCommentSent.
            danmakuParser = createDanmakuParser(null);
            danmakuView.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {
                @Override
                public void drawingFinished() {
                    Logger.logError("drawingFinished-----------");
                }

                @Override
                public void prepared() {
                    Logger.logError("弹幕启动");
                    // Drawing starts only once the library reports the view prepared, which
                    // happens asynchronously after prepare() below.
                    danmakuView.start();
                    // showDanmakus sets pendingDanmaku when danmakuView.isPrepared() was false while the
                    // list was added. This callback replays the stored list once.
                    if (pendingDanmaku) {
                        showDanmakus(danmakuEntities);
                        pendingDanmaku = false;
                    }
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {
                    Logger.logError("danmakuShown-----------");
                }
            });
            danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {

                @Override
                public void onDanmakuClick(IDanmakus danmakus) {
                    Log.d("DFM", "onDanmakuClick danmakus size:" + danmakus.size());
                }

                @Override
                public void onDanmakuClick(master.flame.danmaku.danmaku.model.BaseDanmaku latest) {
                    Log.d("DFM", "onDanmakuClick text:" + latest.text);
                }
            });
            ((View) danmakuView).setOnClickListener(new View.OnClickListener() {
                // 两次点击间隔小于500ms视为双击
                long lastClickTime = 0;
                long clickTime = 0;

                @Override
                public void onClick(View v) {
                    clickTime = System.currentTimeMillis();

                    // Taps at 10,000 ms and 10,300 ms differ by 300, which counts as a double tap.
                    // A double tap in requested landscape returns to portrait, and anywhere else
                    // it finishes the activity.
                    if (clickTime - lastClickTime < 500) {
                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else {
                            finish();
                        }
                    } else {
                        ToastUtils.showToastText(WeiVideoPlayActivity.this, "双击退出视频");
                        // A single tap shows the exit hint and, only in requested landscape,
                        // toggles the landscape bar and both landscape danmaku buttons together.
                        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            if (landscapeTopLayout.getVisibility() == View.VISIBLE) {
                                landscapeTopLayout.setVisibility(View.GONE);
                                landscapeDanmakuSend.setVisibility(View.GONE);
                                landscapeDanmakuSwitch.setVisibility(View.GONE);
                            } else {
                                landscapeTopLayout.setVisibility(View.VISIBLE);
                                landscapeDanmakuSend.setVisibility(View.VISIBLE);
                                landscapeDanmakuSwitch.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Updated after both branches, so a third quick tap pairs with the second and
                    // also counts as a double tap.
                    lastClickTime = clickTime;
                }
            });
            danmakuView.prepare(danmakuParser, danmakuContext);

            danmakuView.showFPS(false);

            danmakuView.enableDanmakuDrawingCache(true);

        }

    }

    private void startProgressUpdates() {
        // Message 3 enters the ProgressHandler loop. That loop keeps reposting itself until
        // seeking becomes true or onPause removes the pending messages.
        progressHandler.sendEmptyMessage(3);
    }

    /**
     * Returns the playback position in ms, or 0 while seeking or without a video view. For
     * example, position 30,500 of duration 120,000 gives 1000 * 30500 / 120000 = 254 on the bar. A
     * duration of 0 or less leaves the bar unchanged and avoids dividing by zero.
     */
    private long updateProgress() {
        long position = 0;

        if (videoView != null && !seeking) {
            position = videoView.getCurrentPosition();
            long duration = videoView.getDuration();

            if (duration > 0) {
                long pos = 1000L * position / duration;

                seekBar.setProgress((int) pos);
            }

            int percent = videoView.getBufferPercentage();

            // Buffer percentage is 0..100, so times 10 maps it onto the 0..1000 bar. For example,
            // 40% gives 400.
            seekBar.setSecondaryProgress(percent * 10);

            // The local duration shadows the field, so this.duration is needed to store it for the
            // seek-bar callbacks.
            this.duration = duration;

            totalTimeText.setText(formatTime(duration));
            currentTimeText.setText(formatTime(position));
        }

        return position;
    }

    private void updatePlayButton() {
        // Chooses the icon only from the playing flag, not from the player's real state. The
        // pause-state icon is shown whenever playing is false.
        if (videoView == null || !playing) {
            playButton.setImageResource(R.drawable.icon_pause_state);
        } else {
            playButton.setImageResource(R.drawable.icon_play_state);
        }
    }

    private boolean isVideoPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /**
     * Static and holding a WeakReference, so delayed messages still queued after the activity
     * finishes do not keep it alive. Once the reference is cleared, messages are ignored.
     */
    private static class ProgressHandler extends Handler {

        private WeakReference<WeiVideoPlayActivity> activityRef;

        public ProgressHandler(WeiVideoPlayActivity act) {
            activityRef = new WeakReference<WeiVideoPlayActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            WeiVideoPlayActivity activity = activityRef.get();

            if (activity != null) {
                switch (msg.what) {
                    case 3:
                        long position = activity.updateProgress();

                        if (!activity.seeking) {
                            Message newMsg = this.obtainMessage(3);
                            // The delay lines the next tick up with the next whole second of
                            // playback. For example, at position 30,300 ms the next update comes
                            // in 700 ms. At position 0 the delay is 1000 ms.
                            this.sendMessageDelayed(newMsg, 1000 - (position % 1000));
                        }

                        break;
                }
            }
        }
    }

    /**
     * 将图片和文字混排
     */
    public SpannableStringBuilder createImageSpan(Drawable drawable) {
        // The six characters "bitmap" are placeholders that the ImageSpan covers with the
        // drawable. The appended text then follows the image.
        SpannableStringBuilder ssb = new SpannableStringBuilder("bitmap");
        ImageSpan span = new ImageSpan(drawable);
        ssb.setSpan(span, 0, "bitmap".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append("图文混排");
        BackgroundColorSpan span1 = new BackgroundColorSpan(Color.parseColor("#8A2233B1"));
        // The background span covers the whole builder, image included, because it runs from 0 to
        // ssb.length() after the append.
        ssb.setSpan(span1, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * Only danmakus whose text is already a Spanned take the image path. Plain String text, such
     * as the content set in onCommentSent, is drawn as it is.
     */
    private BaseCacheStuffer.Proxy danmakuCallback = new BaseCacheStuffer.Proxy() {

        // Caches the first icon that downloads successfully, so later spanned danmakus skip the
        // network fetch.
        private Drawable drawable;

        @Override
        public void releaseResource(master.flame.danmaku.danmaku.model.BaseDanmaku arg0) {
        }

        @Override
        public void prepareDrawing(final master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, boolean fromWorkerThread) {
            Object tag = danmaku.text;
            if (tag instanceof Spanned) {
                // The fetch runs on a new thread because Android does not allow network I/O on the
                // main thread. Each spanned danmaku starts its own thread until the drawable is
                // cached.
                new Thread() {
                    public void run() {
                        InputStream in = null;
                        Drawable d = drawable;
                        if (d == null) {
                            try {
                                // Downloads an icon from a fixed address. A failure is only
                                // printed, which leaves d null so the danmaku keeps its original
                                // text.
                                URL url = new URL("http://www.bilibili.com/favicon.ico");
                                in = url.openConnection().getInputStream();
                                d = BitmapDrawable.createFromStream(in, "bitmap");
                                drawable = d;
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                master.flame.danmaku.danmaku.util.IOUtils.closeQuietly(in);
                            }
                        }
                        if (d != null) {
                            // An ImageSpan draws the drawable at its bounds, so a drawable without
                            // bounds would render at zero size. Here it is fixed at 100 by 100
                            // pixels.
                            d.setBounds(0, 0, 100, 100);
                            SpannableStringBuilder ssb = createImageSpan(d);
                            danmaku.text = ssb;
                            // danmakuView is nulled in onDestroy, so a download that finishes
                            // after the screen is gone skips the redraw.
                            if (danmakuView != null) {
                                danmakuView.invalidateDanmaku(danmaku, false);
                            }
                        }
                    }
                }.start();
            }
        }

    };

    /**
     * The presenter calls this with the URL to play, and onCompletion calls it again with the same
     * URL. Each call sets the URI and starts from position 0.
     */
    @Override
    public void showMessage(String url) {
        mediaUrl = url;
        videoView.setVideoURI(Uri.parse(mediaUrl));
        videoView.requestFocus();
        videoView.seekTo(0);
        videoView.start();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToastText(this, message);
    }

    @Override
    public void onCommentSent(String content, boolean isSent) {
        Logger.logError(danmakuContext + "-----------------------");
        // Type code 1 matches the line and overlap settings in initDanmaku. A null danmaku or a
        // released view makes the method do nothing.
        master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        Logger.logError(danmakuContext + "------" + danmakuContext.mDanmakuFactory + "------" + danmaku);
        if (danmaku == null || danmakuView == null) {
        } else {
            danmaku.text = content;
            danmaku.padding = 5;
            danmaku.priority = 0;
            danmaku.isLive = isSent;
            // Placed 1200 ms after the danmaku timer's current time, so the new comment enters the
            // screen shortly after sending.
            danmaku.time = danmakuView.getCurrentTime() + 1200;
            danmaku.textSize = DensityUtils.sp2px(this, 14f);
            danmaku.textColor = Color.RED;

            danmakuView.addDanmaku(danmaku);
        }
    }

    /**
     * Adds one white danmaku per entity. If the view is not yet prepared, it sets pendingDanmaku,
     * and the prepared() callback then passes the same list through this method again.
     */
    @Override
    public void showDanmakus(List<DanmakuEntity> data) {

        danmakuEntities = data;

        for (int i = 0; i < data.size(); i++) {
            master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1, danmakuContext);
            Logger.logError(danmakuContext + "------" + danmakuContext.mDanmakuFactory + "------" + danmaku);
            if (danmaku == null || danmakuView == null) {
                // A null from the factory or a released view returns at once. Danmakus already
                // added stay, and pendingDanmaku is not updated.
                return;
            } else {
                danmaku.text = data.get(i).getContent();
                danmaku.padding = 5;
                danmaku.priority = 0;
                danmaku.isLive = true;
                // video_time must be a decimal number of milliseconds, or Long.parseLong throws
                // NumberFormatException. For example, "5000" shows the comment at 6200 ms.
                danmaku.time = Long.parseLong(data.get(i).getVideo_time()) + 1200;
                danmaku.textSize = DensityUtils.sp2px(this, 14f);
                danmaku.textColor = Color.WHITE;
                danmakuView.addDanmaku(danmaku);
            }
        }

        Logger.logError(danmakuView.isPrepared() + "-------------");
        if (!danmakuView.isPrepared()) {
            // Records that the list must be re-added when the danmaku callback prepared() runs.
            pendingDanmaku = true;
        } else {
            pendingDanmaku = false;
        }
    }

    /**
     * The first parameter carries the like state ("0" or "1"), not a count. With isUpdate false it
     * is a toggle: for example, likeCount "12" becomes "13" when the state is "1" and "11" when it
     * is "0", and a LikeEvent is posted. With isUpdate true only the UI is redrawn.
     */
    @Override
    public void updateLikeCount(String count, boolean isUpdate) {
        likeState = count;
        if (!isUpdate) {
            if ("0".equals(likeState)) {
                likeCount = (Integer.parseInt(likeCount) - 1) + "";
            } else {
                likeCount = (Integer.parseInt(likeCount) + 1) + "";
            }
            // 发出通知
            EventBus.getInstance().post(new LikeEvent(modId, tagId, likeState, likeCount));
        }

        // 更新UI
        likeButton.setImageResource("0".equals(likeState) ? R.drawable.ic_list_like_un : R.drawable.ic_list_like_on);
        // The count uses a highlight colour only for state "1". Every other state uses the grey
        // value.
        likeCountText.setTextColor("1".equals(likeState) ? 0xffe8330f : 0xff848484);
        likeCountText.setText(likeCount);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the window goes fullscreen, the landscape danmaku controls appear, and the
        // switch icon follows whether the danmaku view is shown.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationState = 1;

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (danmakuView.isShown()) {
                landscapeDanmakuSwitch.setImageResource(R.drawable.img_dan_landscape_open);
            } else {
                landscapeDanmakuSwitch.setImageResource(R.drawable.img_dan_landscape_close);
            }
            System.out.println("切换成横屏");
            landscapeDanmakuSend.setVisibility(View.VISIBLE);
            landscapeDanmakuSwitch.setVisibility(View.VISIBLE);

            // The current params are saved before the MATCH_PARENT params replace them, so the
            // portrait branch can restore the original size.
            savedLayoutParams = videoView.getLayoutParams();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(lp);

            mediaController.setVisibility(View.GONE);
            portraitTopLayout.setVisibility(View.GONE);
            // The top bar is removed from the portrait container before it is added to the
            // landscape one. Adding a view that still has a parent throws IllegalStateException.
            portraitTopLayout.removeView(topBarView);

            landscapeTopLayout.setVisibility(View.VISIBLE);
            landscapeTopLayout.addView(topBarView);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientationState = 2;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            landscapeTopLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            if (danmakuView.isShown()) {
                portraitDanmakuSwitch.setImageResource(R.drawable.img_dan_open);
            } else {
                portraitDanmakuSwitch.setImageResource(R.drawable.img_dan_close);
            }
            System.out.println("切换成竖屏");
            if (landscapeTopLayout.getVisibility() == View.VISIBLE) {
                landscapeTopLayout.setVisibility(View.GONE);
            }
            // This is the reverse move. The bar leaves the landscape container before rejoining
            // portraitTopLayout, and the saved video layout params are then put back.
            landscapeTopLayout.removeView(topBarView);
            portraitTopLayout.addView(topBarView);

            landscapeDanmakuSend.setVisibility(View.GONE);
            landscapeDanmakuSwitch.setVisibility(View.GONE);

            portraitTopLayout.setVisibility(View.VISIBLE);
            mediaController.setVisibility(View.VISIBLE);
            videoView.setLayoutParams(savedLayoutParams);
        }

    }

    /**
     * Only delegates. Setup happens in the BaseActivity hooks overridden above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(WeiVideoPlayActivity.this);
        // danmakuView is cleared after release, so the image-download threads in danmakuCallback
        // skip their redraw on the released view.
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        if (videoView != null) {
            videoView.release();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.logError("onPause");
        MobclickAgent.onPause(WeiVideoPlayActivity.this);
        MobclickAgent.onPageStart(getString(R.string.video_play));

        // pause() is called only after the danmaku view is prepared. Removing message 3 stops the
        // progress loop while the screen is hidden.
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
        //pause
        if (videoView != null) {
            videoView.pause();
            progressHandler.removeMessages(3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logError("onResume");
        MobclickAgent.onResume(WeiVideoPlayActivity.this);
        MobclickAgent.onPageEnd(getString(R.string.video_play));
        // The danmaku view is resumed only if it is prepared and paused. The video restarts only
        // if the playing flag is true, so a video the user paused stays paused. The progress loop
        // restarts in either case.
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }

        //resume
        if (videoView != null) {
            if (playing) {
                videoView.start();
            }
            startProgressUpdates();
        }
    }

    /**
     * Request code 100 comes from the send buttons in onClick. The returned content is passed to
     * the presenter with the current playback position in ms as a string.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (100 == requestCode) {
                String content = data.getExtras().getString("content");
                //send
                presenter.onDataTriple(content, tagId, String.valueOf(videoView.getCurrentPosition()));
            }
        }
    }

    int keyPressCount = 0;

    /**
     * super is not called and false is returned for every key. Back returns to portrait when
     * orientationState is 1 and finishes the activity when it is 2.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        keyPressCount++;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.logError("返回键" + this.getRequestedOrientation());
            if (orientationState == 1) {
                Logger.logError("横屏按返回键");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (orientationState == 2) {
                Logger.logError("竖屏按返回键");
                finish();
            }
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Pausing leaves the progress loop running. Resuming starts an extra loop through
            // startProgressUpdates. The danmaku view is paused and resumed together with the video
            // so comments stay in step.
            case R.id.ib_play: {
                //控制播放、暂停等功能
                if (playing) {
                    videoView.pause();
                    playing = false;
                    danmakuView.pause();
                } else {
                    videoView.start();
                    danmakuView.resume();
                    playing = true;
                    startProgressUpdates();
                }
                updatePlayButton();
            }
            break;
            case R.id.ib_screen_change: //切换屏幕
                // Reads the requested orientation, not the current configuration. The resulting
                // change then reaches onConfigurationChanged.
                if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            // The landscape and portrait switches both toggle the same danmaku view and differ
            // only in icon. onConfigurationChanged syncs the other button's icon after a rotation.
            case R.id.landscap_danmu_switch:
                if (danmakuView.isShown()) {
                    danmakuView.hide();
                    landscapeDanmakuSwitch.setImageResource(R.drawable.img_dan_landscape_close);
                    ToastUtils.showToastText(WeiVideoPlayActivity.this, "弹幕关闭");
                } else {
                    danmakuView.show();
                    landscapeDanmakuSwitch.setImageResource(R.drawable.img_dan_landscape_open);
                    ToastUtils.showToastText(WeiVideoPlayActivity.this, "弹幕开启");
                }
                break;
            case R.id.portraint_danmu_switch:
                if (danmakuView.isShown()) {
                    danmakuView.hide();
                    portraitDanmakuSwitch.setImageResource(R.drawable.img_dan_close);
                    ToastUtils.showToastText(WeiVideoPlayActivity.this, "弹幕关闭");
                } else {
                    danmakuView.show();
                    portraitDanmakuSwitch.setImageResource(R.drawable.img_dan_open);
                    ToastUtils.showToastText(WeiVideoPlayActivity.this, "弹幕开启");
                }
                break;
            case R.id.landscape_danmu_send:  //send danmu
            case R.id.portraint_danmu_send:  //send danmu
                // A user who is not logged in is sent to login, and the return skips opening the
                // send screen. Otherwise SendDanmakuActivity returns its text to onActivityResult
                // under request code 100.
                if (!UserManager.isLogin()) {
                    goActivity(LoginActivity.class);
                    return;
                }
                goActivityResult(SendDanmakuActivity.class, 100);
                if (!danmakuView.isShown()) {
                    danmakuView.show();
                }
                break;
            case R.id.ib_share:  //分享
                ShareHelper share = new ShareHelper();
                share.showShare(modId, tagId, mediaTitle, mediaImage);
                break;
            case R.id.ib_like:   //点赞
                // The current likeState is passed along, so the presenter can decide whether this
                // tap likes or unlikes.
                if (UserManager.isLogin()) {
                    presenter.onDataDetails(modId, tagId, likeState, toUid,mediaImage);
                } else {
                    // 跳转到登录界面
                    goActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Replaying the same URL makes the video loop without end.
        showMessage(mediaUrl);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Any player error shows a toast and closes the screen.
        ToastUtils.showToastText(WeiVideoPlayActivity.this, "视频播放失败");
        finish();
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            // At buffering start, playback and danmaku are paused only if the video was playing,
            // and playing becomes false.
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                Logger.logError("缓存");
                if (videoView == null || danmakuView == null) return false;
                if (videoView.isPlaying()) {
                    videoView.pause();
                    danmakuView.pause();
                    playing = false;
                }
                loadingDialog.show();
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                Logger.logError("缓存完成，继续播放");
                if (videoView == null || danmakuView == null) return false;

                // When buffering ends, playback and danmaku resume and playing becomes true,
                // whatever the flag held before buffering began.
                loadingDialog.dismiss();
                videoView.start();
                danmakuView.resume();
                playing = true;
                startProgressUpdates();
                break;
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Logger.logError("准备");
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // Sets seeking and removes queued ticks, so updateProgress stops overwriting the thumb
        // during the drag.
        seeking = true;
        progressHandler.removeMessages(3);
        wasPlaying = !videoView.isPlaying();

        // With live seeking on, a paused video is started during the drag so the frames at the
        // seek position show. onStopTrackingTouch pauses it again.
        if (seekEnabled && wasPlaying)
            videoView.start();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user drags are handled here, so the setProgress calls from updateProgress do
            // not trigger seeks. For example, progress 250 with a duration of 120,000 gives 30,000
            // ms. The int progress is promoted to long, so the product does not overflow.
            long position = progress * duration / 1000L;
            String time = formatTime(position);


            if (seekEnabled)
                videoView.seekTo((int) position);

            currentTimeText.setText(time);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        int progress = seekBar.getProgress();
        System.out.println("====>" + progress);
        // If the video is playing, it seeks once more to the released position. When seekEnabled
        // is false this is the only seek, done below.
        if (isVideoPlaying())
            videoView.seekTo((int) (duration * progress / 1000L));
        if (!seekEnabled) {
            long position = duration * seekBar.getProgress() / 1000L;

            videoView.seekTo((int) position);
        } else if (wasPlaying) {

            videoView.pause();
        }
        // Clears any tick first, then restarts the loop after one second, giving the player time
        // to settle at the new position.
        progressHandler.removeMessages(3);
        seeking = false;
        progressHandler.sendEmptyMessageDelayed(3, 1000);
    }

}
