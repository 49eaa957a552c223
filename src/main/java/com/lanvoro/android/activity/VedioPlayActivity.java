/*
 * Plays a video full screen through Vitamio's VideoView and draws scrolling danmaku comments over
 * it. onCreate reads the item from the launch intent, builds the views and starts a
 * FetchDanmakuTask. Every HTTP reply arrives in onResponse, which picks a branch by request id: 1
 * returns the play URL and starts playback, then prepares the danmaku view and asks for the
 * comment list; 2 returns that list; 0 confirms a posted comment. playUrl, videoId, extType and
 * vid are shared by these steps, and the quality switches rewrite playUrl's "type=" token.
 */
package com.lanvoro.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.bean.ContentVedioBean;
import com.lanvoro.android.bean.DamnuBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.TontentBean;
import com.lanvoro.android.db.dao.FavoriteDbManager;
import com.lanvoro.android.db.entity.CurrentInfo;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.KeyboardUtils;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.util.NetworkUtils;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnCompletionListener;
import io.vov.vitamio.MediaPlayer.OnInfoListener;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuGlobalConfig;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;

/**
 * 视频播放界面
 */
public class VedioPlayActivity extends Activity implements
		HttpCallback, OnCompletionListener,
		OnInfoListener{

	VideoView videoView;
	private View loadingView;
	MediaController mediaController;

	IDanmakuView danmakuView;
	private BaseDanmakuParser danmakuParser;

	RelativeLayout controlLayout;
	private ImageButton backButton;
	private ImageButton commentButton;
	ClearEditText commentInput;

	String playUrl;
	String videoId;
	private String extType;
	private String videoUrl;
	private String title;
	private String vid;
	/**
	 * Keeps the text from the last sendDanmu so the id-0 reply can draw it once the server accepts
	 * it.
	 */
	private String pendingComment;
	/**
	 * Set only when buffering begins while the video is playing, so the end of buffering restarts
	 * only a video this activity paused itself.
	 */
	private boolean resumeAfterBuffer;
	private static final IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	private BatteryReceiver batteryReceiver;
	private AudioManager audioManager;
	String batteryLevel;
	/**
	 * Drives toggleBatteryReceiver: false at onCreate means register, true at onDestroy means
	 * unregister, so each call flips the state.
	 */
	private boolean receiverRegistered = false;
	/**
	 * Reapplied in onConfigurationChanged so the picture refits after rotation.
	 */
	private int videoLayoutMode = VideoView.VIDEO_LAYOUT_ZOOM;
	private View.OnClickListener backClickListener = new BackClickListener(this);
	private View.OnClickListener commentClickListener = new CommentClickListener(this);

	/**
	 * A null stream gives an EmptyDanmakuParser; otherwise a Bili-format loader parses the stream.
	 * IllegalDataException is only printed, and the parser still loads whatever data source the
	 * loader holds. initDanmaku passes null, so the view starts empty and comments arrive one at a
	 * time through addDanmaku.
	 */
	private BaseDanmakuParser createDanmakuParser(InputStream stream) {
		if (stream == null)
			return new EmptyDanmakuParser(this);

		ILoader loader = DanmakuLoaderFactory
				.create(DanmakuLoaderFactory.TAG_BILI);

		try {
			loader.load(stream);
		} catch (IllegalDataException e) {
			e.printStackTrace();
		}
		BaseDanmakuParser parser = new BiliDanmukuParser();
		IDataSource<?> dataSource = loader.getDataSource();
		parser.load(dataSource);
		return parser;
	}

	/**
	 * Reads the serializable "item" extra from the activity's own intent, so getExtras() must be
	 * non-null. The cast assumes ext_detail holds a ContentVedioBean, and the fields stay null
	 * when item or detail is missing.
	 */
	private void loadItem(Intent intent) {
		TontentBean item = (TontentBean) getIntent().getExtras()
				.getSerializable("item");
		if (item != null) {
			videoId = item.getExt_id();
			extType = item.getExt_type();
			ContentVedioBean detail = (ContentVedioBean) item.getExt_detail();
			if (detail != null) {
				title = detail.getTitle();
				videoUrl = detail.getVideoUrl();
				playUrl = detail.getSourceUrl();
				vid = detail.getVid();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
		getWindow().setAttributes(attrs);

		// receiverRegistered starts false, so this call registers. It runs before the Vitamio
		// check so the matching unregister in onDestroy still happens after an early return.
		toggleBatteryReceiver();
		HttpClient.cancelAllRequests();
		// When the Vitamio libraries are not ready, onCreate stops here and every view field stays
		// null; the null checks in onPause, onResume and onDestroy rely on this.
		if (!LibsChecker.checkVitamioLibs(this))
			return;
		loadItem(getIntent());
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Only a basic style here; initDanmaku sets it again and adds the visible-item cap and the
		// cache stuffer.
		DanmakuGlobalConfig.DEFAULT.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)
				.setDuplicateMergingEnabled(false);
		setContentView(R.layout.activity_video_play);
		((ViewAnimator) findViewById(R.id.va_video_play)).setDisplayedChild(1);

		loadingView = findViewById(R.id.VideoView_loadingView);
		danmakuView = (IDanmakuView) findViewById(R.id.sv_danmaku);
		videoView = (VideoView) findViewById(R.id.vedio_videoview);
		videoView.setOnCompletionListener(this);
		videoView.setOnInfoListener(this);

		mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		mediaController.setFileName(title);
		mediaController.setFileFrom(videoUrl);
		controlLayout = (RelativeLayout) findViewById(R.id.control);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		commentButton = (ImageButton) findViewById(R.id.commentBtn);
		commentInput = (ClearEditText) findViewById(R.id.commentInput);
		backButton.setOnClickListener(backClickListener);
		commentButton.setOnClickListener(commentClickListener);
		new FetchDanmakuTask(this).execute();

	}

	/**
	 * Prepares the danmaku view with an empty parser after setting an 80-item on-screen cap and
	 * the cache stuffer. The id-1 reply calls this just before loadDanmu, so the view and
	 * danmakuParser exist before any comment is added.
	 */
	final void initDanmaku() {
		HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
		maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5);

		HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
		overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
		overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

		DanmakuGlobalConfig.DEFAULT.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)

				.setDuplicateMergingEnabled(false)

				.setMaximumVisibleSizeInScreen(80)

				// 设置缓存管理器
				.setCacheStuffer(new DanmakuCacheStuffer());

		if (danmakuView != null) {
			danmakuParser = createDanmakuParser(null);
			danmakuView.setCallback(new DanmakuCallback(this));
			danmakuView.prepare(danmakuParser);
			danmakuView.showFPS(false);
			danmakuView.enableDanmakuDrawingCache(true); // 是否使用缓存，避免重复重绘
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(this);
		// Pausing an unprepared view is skipped; the view is only prepared once playback has
		// started.
		if (danmakuView != null && danmakuView.isPrepared()) {
			danmakuView.pause();
		}

		if (videoView != null) {
			videoView.pause();
			// Saving progress runs on a background thread, and only when a video id exists to key
			// the record.
			if (!StringUtils.isEmpty(videoId)) {
				SaveProgressRunnable saveProgressRunnable = new SaveProgressRunnable(
						this);
				new Thread(saveProgressRunnable).start();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes only when the view is prepared and paused, matching the guarded pause in
		// onPause.
		if (danmakuView != null && danmakuView.isPrepared()
				&& danmakuView.isPaused()) {
			danmakuView.resume();
		}
		if (videoView != null) {
			videoView.resume();
		}
		MobclickAgent.onPageStart(getClass().getName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingView!=null){
			loadingView.setVisibility(View.GONE);
		}
		if (mediaController != null)
			mediaController.release();
		// Nulling the field makes later addDanmaku calls return early instead of touching a
		// released view.
		if (danmakuView != null) {
			danmakuView.release();
			danmakuView = null;
		}
		// Unregisters the receiver that onCreate registered.
		toggleBatteryReceiver();
		if (videoView != null) {
			videoView.stopPlayback();
		}
	}

	private void pausePlayback() {
		if (videoView != null)
			videoView.pause();
	}

	final void resumePlayback() {
		if (videoView != null)
			videoView.start();
	}

	final boolean isVideoPlaying() {
		return (videoView != null && videoView.isPlaying());
	}

	final void updateBatteryLevel() {
		if (mediaController != null)
			mediaController.setBatteryLevel(batteryLevel);
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
	 * the error is printed and the flag is cleared either way.
	 */
	private void toggleBatteryReceiver() {
		if (!receiverRegistered) {
			batteryReceiver = new BatteryReceiver(this);
			registerReceiver(batteryReceiver, batteryFilter);
			receiverRegistered = true;
		} else {
			try {
				if (batteryReceiver != null)
					unregisterReceiver(batteryReceiver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			receiverRegistered = false;
		}
	}

	/**
	 * Asks the server for the play URL as request id 1; branch 1 of onResponse handles the reply.
	 */
	final void loadVideoInfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("vid", vid);
		params.put("id", videoId);
		params.put("type", extType);
		String url = UrlBuilder.build("https://app.host.example/app/video",
				params);
		HttpClient.get(this, url, 1, this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Refits the video to the new screen size before the superclass handles the change.
		if (videoView != null)
			videoView.setVideoLayout(videoLayoutMode, 0);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onError(int errorId) {

		ToastUtils.show(this, R.string.error_message);
		finish();
	}

	@Override
	public void onFinish(int id) {

	}

	@Override
	public void onStart(int id) {

	}

	/**
	 * Buffering start pauses a playing video and shows the loading view; buffering end restarts it
	 * only if it was paused here. Rate events show extra as kilobytes per second, e.g. 256 gives
	 * "256KB/s", but only for non-local URLs. Every event returns true.
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			if (isVideoPlaying()) {
				pausePlayback();
				resumeAfterBuffer = true;
			}
			loadingView.setVisibility(View.VISIBLE);
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (resumeAfterBuffer) {
				resumeAfterBuffer = false;
				resumePlayback();
			}
			loadingView.setVisibility(View.GONE);
			break;
		case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
			if (!NetworkUtils.isLocalUrl(Uri.parse(playUrl)
					.toString())) {
				if (mediaController != null) {
					mediaController.setDownloadRate(String.format("%dKB/s",
							extra));
				}
				break;
			}
		}
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	/**
	 * Blocks while it reads the whole response, so it cannot run on the main thread. Lines are
	 * joined without separators, and the URL counts as valid only when the result exceeds 100
	 * characters; for example, two 60-character lines give 120, which is valid. Any IOException
	 * gives false.
	 */
	public boolean checkUrlValid(String url) {
		boolean result = false;
		InputStream inputStream = null;
		BufferedReader bufferedReader = null;
		InputStreamReader inputStreamReader = null;
		try {
			URL Url = new URL(url);
			URLConnection connection = Url.openConnection();
			inputStream = connection.getInputStream();
			inputStreamReader = new InputStreamReader(inputStream);
			bufferedReader = new BufferedReader(inputStreamReader);
			StringBuilder stringBuffer = new StringBuilder();
			String line = "";
			while ((line = bufferedReader.readLine()) != null) {
				stringBuffer.append(line);
			}
			if (stringBuffer.length() > 100) {
				result = true;
			} else {
				Logger.logDebug("失效--------------------------");
			}
		} catch (IOException e) {
			// an unreachable address counts as invalid
		} finally {
			// The closes run in finally so the streams are closed on both success and failure.
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
				if (inputStreamReader != null) {
					inputStreamReader.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Posts as request id 0. The danmaku clock's current time in milliseconds goes in the "title"
	 * field, which is the field branch 2 later parses back as a timestamp. danmakuView must still
	 * exist.
	 */
	final void sendDanmu(String content) {
		pendingComment = content;
		RequestParams params = new RequestParams();

		params.put("uid", App.uid);
		params.put("access_token", App.token);
		params.put("uc", "2109");
		params.put("content", content);
		params.put("title", danmakuView.getCurrentTime());
		params.put("ext_type", extType);
		params.put("ext_id", videoId);
		HttpClient.post(this, "https://app.host.example/app/danmu",
				params, 0, this);
	}

	@Override
	public void onResponse(String response, int type) {
		// Clears the input and draws the accepted comment one second ahead of the current danmaku
		// time.
		if (type == 0) {
			commentInput.setText("");
			addDanmaku(false, pendingComment, danmakuView.getCurrentTime() + 1000);
		}else if (type==1){
			Gson gson = new Gson();
			PlayVideoResultType playVideoResultType=new PlayVideoResultType(this);
			ResultInfo<String> resultInfo = gson.fromJson(response, playVideoResultType.getType());
			// A non-null URL with code 0 starts playback. Any other code, or a null URL, shows a
			// toast and closes the page. An empty URL does neither.
			if (resultInfo.getCode() == 0 && resultInfo.getData()!=null ) {
				playUrl = resultInfo.getData();
				if (!StringUtils.isEmpty(playUrl)){
					if (playUrl.contains("type=mp4")){
						playUrl =playUrl.replace("type=mp4","type=flv");
					}
					// videoId must parse as a long. The saved position for that id is used for the
					// seek, or 0 when no record exists.
					CurrentInfo currentInfo=FavoriteDbManager.getInstance(this).findById(Long.parseLong(videoId));
					long progress=0;
					if (currentInfo!=null){
						progress=currentInfo.getPosition();
					}

					videoView.setVideoURI(Uri.parse(playUrl));
					videoView.requestFocus();
					videoView.seekTo(progress);
					videoView.start();
					// The danmaku view is prepared before the list is requested, so addDanmaku has
					// a parser when the id-2 reply arrives.
					initDanmaku();
					loadDanmu();
				}
			}else {
				ToastUtils.show(this, "当前视频暂时无法播放");
				finish();
			}

		}else if (type==2) {
			Gson gson = new Gson();
			DanmuResultType danmuResultType = new DanmuResultType(this);
			ResultInfo<TontentBean> resultInfo = gson.fromJson(response, danmuResultType.getType());
			if (resultInfo.getCode() == 0 && resultInfo.getData() != null) {
				TontentBean tontentBean = resultInfo.getData();
				List<DamnuBean> danmuList = tontentBean.getDanmu();
				if (danmuList != null && danmuList.size() > 0) {

					for (int j = 0; j < danmuList.size(); j++) {
						long time=0;
						DamnuBean damnuBean = danmuList.get(j);
						// The title string holds the timestamp in milliseconds. An empty title
						// gives 0, which addDanmaku turns into the current time plus one second; a
						// non-numeric title throws NumberFormatException.
						String time0= damnuBean.getTitle();
						if (!StringUtils.isEmpty(time0)) {
							time = Long.parseLong(time0);
						}
						addDanmaku(false, damnuBean.getContent(),time);
					}
				}
			}
		}
	}

	/**
	 * Requests the comment list for this item as request id 2, sending the user's uid and token.
	 */
	final void loadDanmu() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", videoId);
		params.put("type", extType);
		params.put("danmu", "100");
		params.put("psize", "2000");
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		String url = UrlBuilder.build("https://app.host.example/app/ext",
				params);
		HttpClient.get(this, url, 2, this);

	}

	/**
	 * A time of 0 means one second from now: at a current time of 42000 it becomes 43000. Text
	 * size scales with screen density: 25 × (2.0 − 0.6) = 35 at density 2.0. danmakuParser must
	 * have been set by initDanmaku.
	 */
	private void addDanmaku(boolean islive, String danmakuContent, long time) {
		BaseDanmaku danmaku = DanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
		if (danmaku == null || danmakuView == null) {
			return;
		}
		danmaku.text = danmakuContent;
		danmaku.padding = 5;
		danmaku.priority = 1;
		danmaku.isLive = islive;
		danmaku.time =time==0?danmakuView.getCurrentTime() + 1000:time;
		danmaku.textSize = 25 * (danmakuParser.getDisplayer().getDensity() - 0.6f);
		danmaku.textColor = Color.WHITE;
		danmakuView.addDanmaku(danmaku);
	}

	public void setDanmakuVisible(boolean visible) {
		if (danmakuView != null) {
			if (visible) {
				danmakuView.show();
			} else {
				danmakuView.hide();
			}
		}
	}

	/**
	 * Pauses both layers, swaps the media controller for the comment bar and focuses the input
	 * with the keyboard open. Nothing here resumes playback.
	 */
	public void showCommentInput() {
		if (danmakuView != null)
			danmakuView.pause();
		if (isVideoPlaying())
			pausePlayback();
		mediaController.setVisibility(View.GONE);
		controlLayout.setVisibility(View.VISIBLE);
		KeyboardUtils.showKeyboard(commentInput, this);
		commentInput.setFocusable(true);
		commentInput.setFocusableInTouchMode(true);
		commentInput.requestFocus();

	}

	public void closePage() {
		finish();
	}

	/**
	 * Empty text is ignored, and posting requires a logged-in user.
	 */
	public void submitComment(String content) {
		if (!StringUtils.isEmpty(content)) {

			if (App.isLogin) {
				sendDanmu(content);
			} else {
				ToastUtils.show(this, "请先登录。");
			}
		}
	}

	/**
	 * Checks for hd2, then mp4, then flv, and replaces that token with the requested one. If none
	 * is present, the same URL is reloaded. The position is read before stopPlayback, so a switch
	 * at 90000 ms restarts the new stream at 90000 ms.
	 */
	private void switchQuality(String qualityStr) {
		if (playUrl.contains("type=hd2")) {
			playUrl = playUrl.replace("type=hd2", qualityStr);
		}else if (playUrl.contains("type=mp4")) {
			playUrl = playUrl.replace("type=mp4", qualityStr);
		}else if (playUrl.contains("type=flv")) {
			playUrl = playUrl.replace("type=flv", qualityStr);
		}
		long progress=videoView.getCurrentPosition();
		if (!StringUtils.isEmpty(playUrl)) {
			videoView.stopPlayback();
			videoView.setVideoPath(playUrl);
			videoView.requestFocus();
			videoView.seekTo(progress);
			resumePlayback();
		}
	}

	/**
	 * Already on hd2 means no reload; the mp4 and flv switches below follow the same rule.
	 */
	public void switchToHd() {
		String type = "type=hd2";
		if (!playUrl.contains(type)) {
			switchQuality(type);
		}
	}

	public void switchToMp4() {
		String type = "type=mp4";
		if (!playUrl.contains(type)) {
			switchQuality(type);
		}
	}

	public void switchToFlv() {
		String type = "type=flv";
		if (!playUrl.contains(type)) {
			switchQuality(type);
		}
	}
}
