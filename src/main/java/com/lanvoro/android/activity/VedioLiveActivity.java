/*
 * Plays either a live stream or a recorded video full screen with the Vitamio player. onCreate
 * reads the type, platform and ids from the Intent and builds the controller. It then sends one
 * HTTP request: code 0 for live and code 1 for collection. onResponse takes the playable URL out
 * of the JSON, shaped by request code and platform, and starts playback, or closes the screen if
 * no URL is found. onInfo pauses and resumes around buffering and shows a buffering overlay. A
 * battery receiver is registered in onCreate and removed in onDestroy, tracked by one shared flag.
 */
package com.lanvoro.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.lanvoro.android.R;
import com.lanvoro.android.bean.LiveCollectionBean;
import com.lanvoro.android.bean.LiveLzBean;
import com.lanvoro.android.bean.MatchLiveBean;
import com.lanvoro.android.bean.MatchVedioBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.NetworkUtils;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.danmaku.model.android.DanmakuGlobalConfig;

public class VedioLiveActivity extends Activity implements HttpCallback,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener {
	private String vid;
	private String type;
	private String roomId;
	private String platform;
	private String videoUrl;
	private String title;
	private View bufferingView;

	private MediaController mediaController;
	private String bufferingHint = "直播缓冲中...";
	private AudioManager audioManager;
	/**
	 * Set only when a buffering start actually paused a playing video, so that buffering end
	 * resumes only what buffering paused.
	 */
	private boolean pausedForBuffering;
	/**
	 * Each call to toggleBatteryReceiver flips this flag, so calls must stay paired; onDestroy
	 * checks it before toggling.
	 */
	private boolean receiverRegistered = false;
	private static final IntentFilter batteryFilter = new IntentFilter(
			Intent.ACTION_BATTERY_CHANGED);
	String batteryLevel;
	private BatteryReceiver batteryReceiver;
	/**
	 * Passed to setVideoLayout on each configuration change.
	 */
	private int videoLayoutMode = 3;

	/**
	 * 解析Intent
	 */
	private void parseIntent(Intent intent) {
		// Both tags read the "live" extra but cast it to different bean types. Any other tag
		// leaves the platform, room and vid null, so onCreate sends no request.
		type = getIntent().getStringExtra("Tag");
		if ("live".equals(type)) {
			MatchLiveBean bean = (MatchLiveBean) getIntent().getSerializableExtra("live");
			title = getIntent().getStringExtra("name");
			if (null != bean) {
				platform = bean.getPlatform();
				roomId = bean.getRoom_id();
			}
		} else if ("collection".equals(type)) {
			MatchVedioBean bean = (MatchVedioBean) getIntent().getSerializableExtra("live");
			title = getIntent().getStringExtra("name");
			if (null != bean) {
				platform = bean.getPlatform();
				vid = bean.getVid();
			}
		}
	}

	private VideoView videoView;

	private void pausePlayer() {
		if (videoView != null) {
			videoView.pause();
		}
	}

	private void resumePlayer() {
		if (videoView != null) {
			videoView.start();
		}
	}

	private boolean isPlaying() {
		return videoView != null && videoView.isPlaying();
	}

	/**
	 * 设置播放控制面板的标题、来源和样式
	 */
	private void setupMediaController() {
		mediaController.setFileName(this.title);
		// A platform code that matches none of these leaves the source label unset.
		if ("2600".equals(platform)) {
			mediaController.setFileFrom("来自熊猫TV");
		} else if ("2601".equals(platform)) {
			mediaController.setFileFrom("来自龙珠TV");
		} else if ("2602".equals(platform)) {
			mediaController.setFileFrom("来自战旗TV");
		} else if ("2603".equals(platform)) {
			mediaController.setFileFrom("来自腾讯视频");
		}
		if ("live".equals(type)) {
			mediaController.setLiveStyle();
		} else if ("collection".equals(type)) {
			mediaController.setPlayBackStyle();
		}
	}

	final void updateBatteryLevel() {
		if (mediaController != null) {
			mediaController.setBatteryLevel(batteryLevel);
		}
	}

	/**
	 * 注册或取消电量显示功能
	 */
	private void toggleBatteryReceiver() {
		// Unregistering can throw IllegalArgumentException; it is caught, and the flag is cleared
		// either way.
		if (!receiverRegistered) {
			batteryReceiver = new BatteryReceiver(this);
			registerReceiver(batteryReceiver, batteryFilter);
			receiverRegistered = true;
		} else {
			try {
				if (batteryReceiver != null) {
					unregisterReceiver(batteryReceiver);
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			receiverRegistered = false;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (videoView != null) {
			// Reapplies the layout mode after rotation so the video is laid out for the new screen
			// size.
			videoView.setVideoLayout(videoLayoutMode, 0);
		}
		super.onConfigurationChanged(newConfig);
	}

	private void requestLiveUrl() {
		// If the room id is empty, no request is sent, and the activity stays open without a
		// video.
		if (!StringUtils.isEmpty(roomId)) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("platform", platform);
			map.put("room_id", roomId);
			// Request code 0 sends the response to the live branch of onResponse.
			HttpClient.get(this, UrlBuilder.build("https://app.matchvideo.example/app/match/live", map), 0, this);
		}
	}

	private void requestCollectionUrl() {
		if (!StringUtils.isEmpty(vid)) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("platform", platform);
			map.put("vid", vid);
			map.put("otype", "json");
			// This uses the same endpoint as the live request; it differs by the vid and otype
			// parameters and by request code 1.
			HttpClient.get(this, UrlBuilder.build("https://app.matchvideo.example/app/match/live", map), 1, this);
		}
	}

	/**
	 * 结束Activity
	 */
	public void finishActivity() {
		VedioLiveActivity.this.finish();
	}

	@Override
	public void onRequestStart(int requestCode) {

	}

	@Override
	public void onRequestFinish(int requestCode) {

	}

	@Override
	public void onResponse(String response, int requestCode) {
		if (0 == requestCode) {
			// For this platform, the data is a bean holding a URL list, and the security URL of
			// its first entry is used.
			if ("2601".equals(platform)) {
				Gson gson = new Gson();
				ResultInfo result = gson.fromJson(response, new LiveLzTypeToken(this).getType());
				if (result.getCode() == 0 && null != result.getData()) {
					LiveLzBean liveLzBean = (LiveLzBean) result.getData();
					if (null != liveLzBean) {
						List<LiveLzBean.UrlsEntity> urlsEntities = liveLzBean.getUrls();
						if (!ListUtils.isEmpty(urlsEntities)) {
							videoUrl = urlsEntities.get(0).getSecurityUrl();
						}
					}
				}
			} else if ("2603".equals(platform)) {
				Gson gson = new Gson();
				ResultInfo result = gson.fromJson(response, new PlatformTypeToken(this).getType());
				if (result.getCode() == 0 && null != result.getData()) {
					videoUrl = null;
				}
			} else {
				// For the remaining platforms, the data field is the stream URL string itself.
				Gson gson = new Gson();
				ResultInfo result = gson.fromJson(response, new PlayVideoResultType(this).getType());
				if (result.getCode() == 0 && !StringUtils.isEmpty((String) result.getData())) {
					videoUrl = (String) result.getData();
				}
			}
			// An empty URL, whether parsing failed or the code was not 0, closes the player.
			if (!StringUtils.isEmpty(videoUrl)) {
				videoView.setVideoURI(Uri.parse(videoUrl));
				videoView.requestFocus();
				videoView.start();
			} else {
				finish();
			}
		} else if (1 == requestCode) {
			// For collections, the URL is the url of the first entry in the bean's vd.vi list; any
			// missing level leaves videoUrl unset.
			Gson gson = new Gson();
			ResultInfo result = gson.fromJson(response, new LiveCollectionTypeToken(this).getType());
			if (result.getCode() == 0 && null != result.getData()) {
				LiveCollectionBean bean = (LiveCollectionBean) result.getData();
				if (null != bean) {
					LiveCollectionBean.VdEntity vd = bean.getVd();
					if (null != vd) {
						List<LiveCollectionBean.VdEntity.ViEntity> vis = vd.getVi();
						if (!ListUtils.isEmpty(vis)) {
							LiveCollectionBean.VdEntity.ViEntity vi = vis.get(0);
							if (null != vi) {
								videoUrl = vi.getUrl();
							}
						}
					}
				}
			}
			if (!StringUtils.isEmpty(videoUrl)) {
				videoView.setVideoURI(Uri.parse(videoUrl));
				videoView.requestFocus();
				videoView.start();
			} else {
				finish();
			}
		}
	}

	@Override
	public void onFailure(int requestCode) {
		// Any failed request shows an error toast and closes the screen.
		ToastUtils.show(VedioLiveActivity.this, R.string.vedio_loading_error);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 隐藏状态栏+沉浸式布局
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Low-profile mode dims the system bars while the video plays full screen.
		params.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
		getWindow().setAttributes(params);

		// 首先取消之前所有的网络请求
		HttpClient.cancelAllRequests();
		// Vitamio库加载检查
		if (!LibsChecker.checkVitamioLibs(this)) {
			// Returning here skips the layout and player setup, so videoView and mediaController
			// stay null; that is why the lifecycle methods check them for null.
			return;
		}

		// The receiver is registered before the controller exists; updateBatteryLevel skips the
		// update while mediaController is null.
		toggleBatteryReceiver();

		// 解析Intent
		parseIntent(getIntent());

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		DanmakuGlobalConfig.DEFAULT.setDanmakuStyle(2, 3).setDuplicateMergingEnabled(false);

		setContentView(R.layout.activity_vedio_live);

		bufferingView = findViewById(R.id.buffering);

		videoView = (VideoView) findViewById(R.id.vitamio_videoview);
		videoView.setOnCompletionListener(this);
		videoView.setOnInfoListener(this);

		// 播放器控制面板设置
		mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		// This must follow parseIntent, because it reads the title, platform and type.
		setupMediaController();

		// 播放视频
		if ("live".equals(type)) {
			requestLiveUrl();
			this.bufferingHint = "直播缓冲中...";
		} else if ("collection".equals(type)) {
			requestCollectionUrl();
			this.bufferingHint = "视频缓冲中...";
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (bufferingView != null) {
			bufferingView.setVisibility(View.GONE);
		}
		if (mediaController != null) {
			mediaController.release();
		}
		// Toggling only when registered, because toggling while unregistered would register a new
		// receiver during destroy.
		if (receiverRegistered) {
			toggleBatteryReceiver();
		}
		if (videoView != null) {
			videoView.stopPlayback();
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			// Pauses only if playback was running, but shows the overlay every time buffering
			// starts.
			if (isPlaying()) {
				pausePlayer();
				pausedForBuffering = true;
			}
			bufferingView.setVisibility(View.VISIBLE);
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			// Resumes only if buffering itself caused the pause, so a pause made by the user is
			// kept.
			if (pausedForBuffering) {
				pausedForBuffering = false;
				resumePlayer();
			}
			bufferingView.setVisibility(View.GONE);
			break;
		case 901:
			// For this info code, extra is shown on the controller as a KB/s rate, but only for
			// non-local URLs.
			if (!NetworkUtils.isLocalUrl(Uri.parse(videoUrl).toString()) && mediaController != null) {
				mediaController.setDownloadRate(String.format("%dKB/s", extra));
			}
			break;
		}
		// Returns true for every info code, including ones it does not handle.
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// At the end of playback the controller is released and the screen closes.
		mediaController.release();
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();

		if (videoView != null) {
			// Pauses playback with the activity; onResume resumes it, and the two also mark the
			// analytics page's start and end.
			videoView.pause();
		}

		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (videoView != null) {
			videoView.resume();
		}
		MobclickAgent.onPageStart(getClass().getName());
		MobclickAgent.onResume(this);
	}

}
