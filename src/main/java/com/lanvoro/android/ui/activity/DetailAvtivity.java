/*
 * Shows the detail page of one item, picked by the mod_id and tag_id extras, as a single scrolling
 * list of comments. Above the comments sit two header views: one chosen by module (video cover, a
 * circle post with images, video or voice, or a news web page), then a shared bar with author,
 * share, like and comment controls. initTitleWidget builds the views, newInstance creates the
 * DetailPresenter, and initDataRequest needs both to attach the headers and send the detail and
 * comment requests. The presenter answers through the DetailView callbacks, which fill the views
 * and store owner id, title, cover, media URL and like count for the share, like, playback and
 * comment actions. Like changes go out over the app EventBus, and changes from other screens come
 * back in through LikeStatus.
 */
package com.lanvoro.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.lanvoro.android.R;
import com.lanvoro.android.ui.album.ImageShowActivity;
import com.lanvoro.android.activity.LoginActivity;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.CommentEntity;
import com.lanvoro.android.entity.NewDetailEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.entity.VideoShortEntity;
import com.lanvoro.android.tool.audio.VoicePlayer;
import com.lanvoro.android.event.CancelLikeEvent;
import com.lanvoro.android.event.CommentCountEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.LikeEvent;
import com.lanvoro.android.ui.adapter.CommentAdapter;
import com.lanvoro.android.ui.dialog.CommentDialogActivity;
import com.lanvoro.android.ui.dialog.PlayContinueDialogFragment;
import com.lanvoro.android.ui.callback.PostCallback;
import com.lanvoro.android.ui.presenter.impl.DetailPresenter;
import com.lanvoro.android.ui.view.DetailView;
import com.lanvoro.android.util.ClickThrottle;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ImageListHelper;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ImageParser;
import com.lanvoro.android.util.NetworkUtils;
import com.lanvoro.android.util.PrefsUtils;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.util.ShareHelper;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情
 */
public class DetailAvtivity extends BaseActivity implements View.OnClickListener,
        BaseRecycleAdapter.OnItemChildClickListener,
        BaseRecycleAdapter.OnItemClickListener,
        BaseRecycleAdapter.OnLoadMoreListener,
        DetailView {

    /**
     * Holds only comments; the item content and the action bar are added to its adapter as header
     * views, so the whole page scrolls as one list.
     */
    private RecyclerView mRecyclerView;

    private CommentAdapter mAdapter;

    /**
     * Created in newInstance; every server request goes through it, and the results come back
     * through the DetailView methods of this activity.
     */
    private PostCallback presenter;

    /**
     * mod_id decides which header is attached, which detail request is sent and how the video
     * player is configured; both ids also filter incoming LikeEvents.
     */
    private String mod_id, tag_id;//模块ID，详情ID

    /**
     * Compared as "0" for not liked and "1" for liked, passed unchanged to changeLike and to the
     * video player; it stays null until setLikeStatus or a matching LikeEvent sets it.
     */
    private String likeStatus;//点赞状态

    /**
     * Author of the shown item; seeded from the "uid" extra and replaced when detail arrives, then
     * used for the avatar tap, likes and top-level comments.
     */
    private String tag_to_uid;//被点赞用户id

    private TextView commentText;//评论编辑框

    private View commonViewt, videoView, newView, circleView;//通用视图，视频、新闻、圈子视图

    private ImageView avaterImage, shareImage, likeImage, commentImage;//头像，分享，赞图标，评论图标
    private LinearLayout likeLayout, commentLayout;//点赞和评论布局

    private TextView nameText, timeText, likeCountText, commentCountText;//昵称和时间，点赞数和评论数

    private TextView videoTitleText;//小视频标题

    private ImageView videoCoverImage;//小视频封面

    private ImageView circleVoiceStarImage;//圈子语音播放图标

    private WebView newWebView;//新闻web容器

    private ProgressBar newProgressBar;//新闻进度条

    private TextView circleContentText;//圈子文字内容

    private TextView circleVoiceTimeText;//圈子语音时间描述

    private RecyclerView circleImageLayout;//圈子图文

    private RelativeLayout circleVideoLayout, circleVoiceLayout;//圈子视频布局，圈子语音布局

    private ImageView circleVideoCoverImage;//圈子视频封面

    /**
     * Filled by the detail callbacks; tag_Cover is set to null rather than an empty string when
     * the server gives no image, and both are reused by share, comment posting and the video
     * bundle.
     */
    private String tag_Title, tag_Cover, media_url;//标题，封面，多媒体url（语音和视频）

    /**
     * Target of the next comment: pid null with to_uid equal to the item author means a top-level
     * comment, while onItemClick points both at a comment to make a reply.
     */
    private String pid = null, to_uid = null;//评论id，回复评论用

    /**
     * Kept as text because it is shown directly; setLikeNumber parses it, so it must hold a
     * decimal integer, and each detail callback overwrites it with the server count.
     */
    private String likeNumber = 0 + "";//点赞数

    /**
     * Non-null only while a clip is loaded; the voice tap treats null as "start from the
     * beginning", and both completion and onStop set it back to null.
     */
    private VoicePlayer mVoiceRecord;//声音播放对象

    /**
     * Only meaningful while mVoiceRecord is non-null, where it tells the voice tap whether to
     * pause or resume.
     */
    private boolean isPlaying = false;//是否正在播放

    private AnimationDrawable animationDrawable;//动画

    /**
     * Filled by JsBridge.showSource after the news page loads; openImage looks up the tapped
     * image's position in it.
     */
    private List<String> imgList;//新闻图片链接集合

    @Override
    protected int getLayout() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    /**
     * 播放语音
     *
     * @param url 语音地址
     */
    private void playVoice(String url) {
        // A new player on every start; this path is only reached when mVoiceRecord is null, so no
        // earlier player is left behind here.
        mVoiceRecord = new VoicePlayer();
        mVoiceRecord.play(url);
        starVoiceAnim();
        // On natural completion the state is reset so the next tap goes back through playVoice and
        // plays the clip from the start.
        mVoiceRecord.setOnCompleteListener(new VoicePlayer.OnCompleteListener() {

            @Override
            public void onComplete() {
                stopVoiceAnim();
                mVoiceRecord = null;
                isPlaying = false;
            }
        });
    }

    /**
     * 正在进行语音
     */
    private void starVoiceAnim() {
        circleVoiceLayout.setBackgroundResource(R.drawable.bar_voice_play);
        circleVoiceStarImage.setImageResource(R.drawable.voice_from_icon);
        // setImageResource replaces the drawable, so the animation is fetched again on every
        // start; the cast needs voice_from_icon to be an animation-list drawable.
        animationDrawable = (AnimationDrawable) circleVoiceStarImage.getDrawable();
        animationDrawable.start();
    }

    /**
     * 暂停语音
     */
    private void stopVoiceAnim() {
        circleVoiceLayout.setBackgroundResource(R.drawable.bar_voice);
        circleVoiceStarImage.setImageResource(R.drawable.chatfrom_voice_playing_f3);
        // Stops the animation saved by the last starVoiceAnim, so starVoiceAnim must have run
        // first; the static frame has already replaced it on screen.
        animationDrawable.stop();
    }

    /**
     * 播放视频
     */
    private void plsyVideo() {
        // Passes author, like state and count along so the player screen can show and change likes
        // without reloading the item.
        Bundle bundle = new Bundle();
        bundle.putString("mod_id", mod_id);
        bundle.putString("tag_id", tag_id);
        bundle.putString("to_uid", tag_to_uid);
        bundle.putString("media_url", media_url);
        bundle.putString("media_title", tag_Title);
        bundle.putString("media_image", tag_Cover);
        bundle.putString("isLike", likeStatus);
        bundle.putString("likeCount", likeNumber);
        // Module 7 sends type 1, modules 16 and 9 send type 2, and any other module sends no
        // "type" key; for example a circle video (mod 9) opens with type 2.
        if ("7".equals(mod_id))
            bundle.putInt("type", 1);
        else if ("16".equals(mod_id)
                || "9".equals(mod_id)) {
            bundle.putInt("type", 2);
        }
        goActivity(WeiVideoPlayActivity.class, bundle);
    }

    /**
     * 点赞状态
     *
     * @param event 点赞事件
     */
    @Subscribe
    public void LikeStatus(LikeEvent event) {
        // Events arrive from every screen posting LikeEvent; only one for this exact module and
        // topic changes the page.
        if (!event.modId.equals(mod_id) || !event.topicId.equals(tag_id))
            return;
        likeStatus = event.isLikes;
        likeNumber = event.likesCount;
        // Any value other than "0" shows the liked icon, but the count turns red only for exactly
        // "1".
        likeImage.setImageResource("0".equals(likeStatus) ? R.drawable.ic_list_like_un
                : R.drawable.ic_list_like_on);
        likeCountText.setTextColor("1".equals(likeStatus) ? 0xffe8330f : 0xff848484);
        likeCountText.setText(likeNumber);
    }

    @Override
    public void setLikeStatus(String likeStatus) {
        // Updates icon and colour only; the count is changed separately in setLikeNumber.
        this.likeStatus = likeStatus;
        likeImage.setImageResource("0".equals(likeStatus) ? R.drawable.ic_list_like_un
                : R.drawable.ic_list_like_on);
        likeCountText.setTextColor("1".equals(likeStatus) ? 0xffe8330f : 0xff848484);
    }

    @Override
    public void setLikeNumber(String status) {
        // Adjusts the local count by one instead of fetching it again: status "0" (just unliked)
        // turns "12" into "11", and any other status turns "12" into "13".
        likeNumber = "0".equals(status) ? (Integer.parseInt(likeNumber) - 1) + "" : (Integer.parseInt(likeNumber) + 1) + "";
        likeCountText.setText(likeNumber);
        likeCountText.setTextColor("1".equals(status) ? 0xffe8330f : 0xff848484);
        //点赞状态变化后发送通知
        EventBus.getInstance().post(new LikeEvent(mod_id, tag_id, status, likeNumber));
        //取消点赞后发送通知
        if ("0".equals(status))
            EventBus.getInstance().post(new CancelLikeEvent(mod_id, tag_id));
    }

    @Override
    public void setCommentLikeStatus(int position, String likeStatus) {
        // The position is the data index that onItemChildClick passed to likeComment, so it must
        // still match the list when the reply arrives.
        CommentEntity item = mAdapter.getData().get(position);
        item.setComment_is_like(likeStatus);
        // The comment's count is stored as a string, so it is parsed, stepped and written back;
        // for example "5" with status "1" becomes "6", and with "0" becomes "4".
        int status = Integer.parseInt(item.getComment_like_count());
        if ("0".equals(likeStatus))
            status--;
        else
            status++;
        item.setComment_like_count(String.valueOf(status));
        // Refreshes the whole adapter, headers included, rather than only the changed row.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        // Request code 100 is the one onActivityResult matches to post the returned text.
        if (UserManager.isLogin())
            goActivityResult(CommentDialogActivity.class, 100);
        else
            goActivity(LoginActivity.class);
    }

    @Override
    public void commentSuccuss() {
        //评论列表刷新
        presenter.getCommentList(mod_id, tag_id, 2);
        //发送评论数刷新通知
        EventBus.getInstance().post(new CommentCountEvent(mod_id, tag_id));
    }

    @Override
    public void setCommentCount(String count) {
        commentCountText.setText(count);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads the extras straight from the launching intent; the "uid" extra lets comments
        // target the author before the detail reply arrives.
        mod_id = getIntent().getExtras().getString("mod_id");
        tag_id = getIntent().getExtras().getString("tag_id");
        tag_to_uid = getIntent().getExtras().getString("uid");
        to_uid = tag_to_uid;
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; setCommentList fills it once the presenter replies.
        mAdapter = new CommentAdapter(R.layout.item_comment, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadMore(20, true);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // The module header is added before commonViewt, so content appears above the author and
        // action bar; modules 10 and 15 both get the news header.
        if ("7".equals(mod_id)
                || "16".equals(mod_id))
            mAdapter.addHeaderView(videoView);
        else if ("8".equals(mod_id)
                || "9".equals(mod_id)
                || "12".equals(mod_id))
            mAdapter.addHeaderView(circleView);
        else if ("10".equals(mod_id)
                || "15".equals(mod_id))
            mAdapter.addHeaderView(newView);
        mAdapter.addHeaderView(commonViewt);
        // Each known module sends its own detail request, and news also starts loading its web
        // page first; the comment list is requested in every case, even for modules with no detail
        // request.
        if ("7".equals(mod_id)) {
            //视频详情
            presenter.getVideoDetail(tag_id);
        } else if ("8".equals(mod_id)
                || "9".equals(mod_id)
                || "12".equals(mod_id)) {
            //圈子详情
            presenter.getCircleDetail(mod_id, tag_id);
        } else if ("16".equals(mod_id)) {
            //小视频详情
            presenter.getShortVideoDetail(tag_id);
        } else if ("10".equals(mod_id)) {
            //新闻详情
            setNewContent();
            presenter.getNewsDetail(tag_id);
        }
        //评论列表
        presenter.getCommentList(mod_id, tag_id, 2);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_comment);
        commentText = (TextView) findViewById(R.id.tv_comment);
        //上文
        commonViewt = LayoutInflater.from(this).inflate(R.layout.view_detail_common, null);
        avaterImage = (ImageView) commonViewt.findViewById(R.id.iv_avater);
        nameText = (TextView) commonViewt.findViewById(R.id.tv_name);
        timeText = (TextView) commonViewt.findViewById(R.id.tv_time);
        shareImage = (ImageView) commonViewt.findViewById(R.id.iv_share_image);
        likeLayout = (LinearLayout) commonViewt.findViewById(R.id.ll_like);
        likeImage = (ImageView) commonViewt.findViewById(R.id.iv_like_image);
        likeCountText = (TextView) commonViewt.findViewById(R.id.tv_like_count);
        commentLayout = (LinearLayout) commonViewt.findViewById(R.id.ll_comment);
        commentImage = (ImageView) commonViewt.findViewById(R.id.iv_comment_image);
        commentCountText = (TextView) commonViewt.findViewById(R.id.tv_comment_count);
        //中文视频
        videoView = LayoutInflater.from(this).inflate(R.layout.view_detail_video, null);
        videoTitleText = (TextView) videoView.findViewById(R.id.tv_video_title);
        videoCoverImage = (ImageView) videoView.findViewById(R.id.iv_video_cover);
        //中文新闻
        newView = LayoutInflater.from(this).inflate(R.layout.view_detail_news, null);
        newWebView = (WebView) newView.findViewById(R.id.wv_new);
        newProgressBar = (ProgressBar) newView.findViewById(R.id.pb_new);
        //中文圈子
        circleView = LayoutInflater.from(this).inflate(R.layout.view_detail_circle, null);
        circleContentText = (TextView) circleView.findViewById(R.id.tv_circle_content);
        circleImageLayout = (RecyclerView) circleView.findViewById(R.id.ll_circle_image);
        circleVideoLayout = (RelativeLayout) circleView.findViewById(R.id.ll_circle_video);
        circleVoiceLayout = (RelativeLayout) circleView.findViewById(R.id.ll_circle_voice);
        // Uses the same id as videoCoverImage, so taps on either cover reach the single
        // iv_video_cover case in onClick.
        circleVideoCoverImage = (ImageView) circleView.findViewById(R.id.iv_video_cover);
        circleVoiceStarImage = (ImageView) circleView.findViewById(R.id.iv_circle_voice);
        circleVoiceTimeText = (TextView) circleView.findViewById(R.id.tv_circle_time);
        //Event
        avaterImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        commentText.setOnClickListener(this);
        videoCoverImage.setOnClickListener(this);
        circleVideoCoverImage.setOnClickListener(this);
        circleVoiceLayout.setOnClickListener(this);
    }

    /**
     * 新闻内容
     */
    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("deprecation")
    private void setNewContent() {
        // JavaScript must be on for the bridge and the scripts injected after load; network images
        // stay blocked until PageClient unblocks them in onPageFinished.
        newWebView.getSettings().setJavaScriptEnabled(true);
        newWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        newWebView.getSettings().setBlockNetworkImage(true);
        // Exposed to the page as window.local_obj, the name both injected scripts call.
        newWebView.addJavascriptInterface(new JsBridge(), "local_obj");
        newWebView.setWebViewClient(new PageClient());
        newWebView.setWebChromeClient(new ProgressChromeClient());
        // The page address is the api_base_url string resource plus news.html with the item id as
        // news_id.
        newWebView.loadUrl(getString(R.string.api_base_url) + "news.html?news_id=" + tag_id);
    }

    /**
     * 新闻图片点击
     *
     */
    class JsBridge {

        @JavascriptInterface
        public void openImage(String img) {
            // indexOf gives -1 when the tapped src is not in imgList, and that value is passed on
            // as the position unchanged.
            int position = imgList.indexOf(img);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("images", (ArrayList<String>) imgList);
            bundle.putInt("position", position);
            bundle.putInt("tag", 0);
            goActivity(ImageShowActivity.class, bundle);
        }

        @JavascriptInterface
        public void showSource(String data) {
            // Called from the injected script with the page's HTML; JavascriptInterface methods
            // run on a WebView background thread, not the UI thread.
            imgList = ImageParser.parseImageUrls(data);
        }
    }

    /**
     * 页面加载进度
     *
     */
    class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100 and is shown again and updated for any lower value, so a later
            // load in the same WebView shows it again.
            if (newProgress == 100)
                newProgressBar.setVisibility(View.GONE);
            else {
                if (View.VISIBLE != newProgressBar.getVisibility()) {
                    newProgressBar.setVisibility(View.VISIBLE);
                }
                newProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 图文混排对应图片列表
     *
     */
    class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // First script sends the page's full HTML back to showSource, so imgList mirrors the
            // images on the page.
            view.loadUrl("javascript:window.local_obj.showSource("
                    + "'<head>'+"
                    + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            // Second script makes each img element call openImage with its own src when tapped.
            view.loadUrl("javascript:(function(){ "
                    + "var objs = document.getElementsByTagName('img'); "
                    + "for(var i=0;i<objs.length;i++){"
                    + "    objs[i].onclick=function(){"
                    + "window.local_obj.openImage(this.src);"
                    + "}}" + "})()");
            // Lets images load only after both scripts are injected, so text shows first.
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 链接在当前WebView中打开
            view.loadUrl(url);
            // Returning true after loading the URL ourselves keeps every link inside this WebView.
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 posts; pid and to_uid, set before the dialog opened,
        // decide whether it is a top-level comment or a reply.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                String comment = data.getExtras().getString("content");
                presenter.postComment(mod_id, tag_id, pid, comment, to_uid, tag_Cover);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avater:
                //点击头像~~查看用户首页
                Bundle bundle = new Bundle();
                // Opens the home page of the item's author, not of a commenter.
                bundle.putString("uid", tag_to_uid);
                goActivity(UserHomePageActivity.class, bundle);
                break;
            case R.id.tv_comment:
            case R.id.ll_comment:
                //评论
                pid = null;
                // Resets the target so the comment box and comment button always comment on the
                // item, even after an earlier reply was started.
                to_uid = tag_to_uid;
                sendComment();
                break;
            case R.id.iv_share_image:
                //发送分享
                new ShareHelper().showShare(mod_id, tag_id, tag_Title, tag_Cover);
                break;
            case R.id.iv_video_cover:
                // Plays at once on Wi-Fi or when mobile playback was accepted before; otherwise
                // the dialog asks, and accepting saves the flag so later taps skip the dialog.
                boolean isServiceStart = PrefsUtils.getBoolean(this, "SWITCH_PLAY_VIDEO", false);
                if (NetworkUtils.isWifi(this) || isServiceStart) {
                    plsyVideo();
                } else {
                    PlayContinueDialogFragment dialog = new PlayContinueDialogFragment();
                    dialog.setListener(new PlayContinueDialogFragment.OnPlayContinueListener() {
                        @Override
                        public void onPlay() {
                            PrefsUtils.putBoolean(DetailAvtivity.this, "SWITCH_PLAY_VIDEO", true);
                            plsyVideo();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show(getSupportFragmentManager(), null);
                }

                break;
            case R.id.ll_circle_voice:
                // With no player it starts the clip; while playing a tap pauses it, and while
                // paused a tap resumes it, keeping the animation in step.
                if (mVoiceRecord == null) {
                    playVoice(media_url);
                    isPlaying = true;
                } else {
                    if (isPlaying) {
                        isPlaying = false;
                        mVoiceRecord.pause();
                        stopVoiceAnim();
                    } else {
                        isPlaying = true;
                        mVoiceRecord.resume();
                        starVoiceAnim();
                    }
                }
                break;
            case R.id.ll_like:
                //点赞
                if (UserManager.isLogin())
                    presenter.changeLike(mod_id, tag_id, likeStatus, tag_to_uid, tag_Cover);
                else
                    goActivity(LoginActivity.class);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseRecycleAdapter adapter, View view, int position) {
        // The tapped comment is read before the switch; both cases use it.
        CommentEntity item = (CommentEntity) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.ll_comment_like:
                if (UserManager.isLogin() && ClickThrottle.isClickAllowed())
                    presenter.likeComment(position, item.getId(), item.getComment_is_like());
                else
                    goActivity(LoginActivity.class);
                break;
            case R.id.iv_avater:
                //点击item~~查看用户首页
                Bundle bundle = new Bundle();
                bundle.putString("uid", item.getUid());
                goActivity(UserHomePageActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        //评论回复
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            // A row tap turns the next comment into a reply: pid is the comment id and to_uid its
            // author.
            CommentEntity item = mAdapter.getData().get(position);
            pid = item.getId();
            to_uid = item.getUid();
            sendComment();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        presenter.getCommentList(mod_id, tag_id, 0);
    }


    @Override
    public void setCircleInfo(CircleListEntity item) {
        // Server data replaces the intent uid, and the comment target follows it.
        tag_to_uid = item.getUid();
        to_uid = tag_to_uid;
        likeNumber = item.getLikes_count();
        ImageLoader.loadAvatarUrl(this, item.getAvatar(), avaterImage);
        nameText.setText(item.getNick_name());
        timeText.setText(DateUtils.formatTime(item.getCreate_date()));
        circleContentText.setText(item.getTopic_content());
        likeCountText.setText(item.getLikes_count());
        tag_Title = item.getTopic_title();
        // Branches on the post's own mod id: 8 shows images, 9 video, 12 voice, and only the
        // chosen layout stays visible.
        if ("8".equals(item.getMod_id())) {
            // 图文
            tag_Cover = StringUtils.getFirstItem(item.getTopic_url());
            circleImageLayout.setVisibility(View.VISIBLE);
            circleVideoLayout.setVisibility(View.GONE);
            circleVoiceLayout.setVisibility(View.GONE);
            ImageListHelper.setupImageVertical(this, circleImageLayout, item.getTopic_url());
        } else if ("9".equals(item.getMod_id())) {
            // 视频
            media_url = item.getVideo_url();
            tag_Cover = TextUtils.isEmpty(item.getVideo_pic()) ? null : item.getVideo_pic();
            circleImageLayout.setVisibility(View.GONE);
            circleVideoLayout.setVisibility(View.VISIBLE);
            circleVoiceLayout.setVisibility(View.GONE);
            // the size the list rows give the cover: the screen less 20dp wide, 5/8 of that high
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) circleVideoCoverImage.getLayoutParams();
            lp.width = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 20);
            // For example, a 1080 px screen at 3x density gives 1080 - 60 = 1020 px wide and 1020
            // * 5 / 8 = 637 px high, as integer division drops the half.
            lp.height = lp.width * 5 / 8;
            circleVideoCoverImage.setLayoutParams(lp);
            ImageLoader.loadImageUrl(this, item.getVideo_pic(), circleVideoCoverImage);
        } else if ("12".equals(item.getMod_id())) {
            // 语音
            media_url = item.getVoice_url();
            circleImageLayout.setVisibility(View.GONE);
            circleVideoLayout.setVisibility(View.GONE);
            circleVoiceLayout.setVisibility(View.VISIBLE);
            // Appends a double-quote mark to the length, so "15" shows as 15".
            circleVoiceTimeText.setText(item.getVoice_time() + "\"");
        }
    }

    @Override
    public void setShortVideoInfo(VideoShortEntity item) {
        tag_to_uid = item.getUid();
        to_uid = tag_to_uid;
        likeNumber = item.getLikes_count();
        media_url = item.getVideourl();
        tag_Title = item.getTitle();
        // An empty image string is stored as a null cover, the same rule used for the other item
        // types.
        tag_Cover = TextUtils.isEmpty(item.getImgurl()) ? null : item.getImgurl();
        ImageLoader.loadAvatarUrl(this, item.getAvatar(), avaterImage);
        nameText.setText(item.getNick_name());
        timeText.setText(DateUtils.formatTime(item.getCreatedate()));
        likeCountText.setText(item.getLikes_count());
        videoTitleText.setText(item.getTitle());
        ImageLoader.loadImageUrl(this, item.getImgurl(), videoCoverImage);
    }

    @Override
    public void setVideoInfo(VideoDetailEntity item) {
        tag_to_uid = item.getUid();
        to_uid = tag_to_uid;
        likeNumber = item.getLikes_count();
        media_url = item.getVideourl();
        tag_Title = item.getTitle();
        tag_Cover = TextUtils.isEmpty(item.getImgurl()) ? null : item.getImgurl();
        ImageLoader.loadAvatarUrl(this, item.getAvatar(), avaterImage);
        nameText.setText(item.getNick_name());
        timeText.setText(DateUtils.formatTime(item.getCreatedate()));
        videoTitleText.setText(item.getTitle());
        ImageLoader.loadImageUrl(this, item.getImgurl(), videoCoverImage);
        likeCountText.setText(item.getLikes_count());
    }

    @Override
    public void setNewInfo(NewDetailEntity item) {
        // Only stores metadata and the like count; the news header shows its content through the
        // web page.
        tag_to_uid = item.getUid();
        to_uid = tag_to_uid;
        likeNumber = item.getLikes_count();
        tag_Title = item.getTitle();
        tag_Cover = TextUtils.isEmpty(item.getImage()) ? null : item.getImage();
        likeCountText.setText(item.getLikes_count());
    }

    @Override
    public void setCommentList(List<CommentEntity> list, boolean isLadItem, boolean isLadCanLoadMore) {
        // When adding a page, the rows are appended and the adapter is told whether more pages
        // exist; otherwise the list is replaced, load-more is set from the flag and the view
        // scrolls back near the top.
        if (isLadItem) {
            mAdapter.addData(list, isLadCanLoadMore);
        } else {
            mAdapter.setNewData(list);
            mAdapter.setLoadMoreEnabled(isLadCanLoadMore);
            mRecyclerView.scrollToPosition(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // newWebView is inflated for every module, so this and onPause run even when the news
        // header is not attached.
        newWebView.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.detail_page));
    }

    @Override
    public void onPause() {
        super.onPause();
        newWebView.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.detail_page));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVoiceRecord != null) {
            // Releases the voice player when the screen stops, so the next tap on the voice bar
            // starts a new player.
            mVoiceRecord.release();
            mVoiceRecord = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so LikeStatus receives events for the
        // whole life of the activity, also while it is in the background.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed and dropped before unregistering, so no later callback can
        // reach it.
        newWebView.destroy();
        newWebView = null;
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        // The presenter is given this activity as its DetailView for all callbacks.
        presenter = new DetailPresenter(this);
    }

    @Override
    public void showToast(String message) {
        // Messages from the presenter are shown as toasts.
        ToastUtils.showToastText(this, message);
    }
}
