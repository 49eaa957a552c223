/*
 * Plays one video from the VideoEntity passed as the "item" extra, using a Vitamio VideoView with
 * a MediaControllerView overlay. onCreate reads the entity, makes this activity the completion,
 * error and info listener, and starts playback. When the direct source URL is empty, or after any
 * playback error, the presenter is asked to resolve the fallback URL, and onPlayUrlResolved feeds
 * the result back into startPlayback. onInfo drives the two loading overlays and the download-rate
 * label. A battery receiver registered in onCreate and unregistered in onDestroy keeps the
 * controller's battery text current.
 */
package com.lanvoro.android.ui.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvoro.android.R;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.util.NetworkUtils;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.ui.play.presenter.PlayPresenter;
import com.lanvoro.android.ui.play.presenter.PlayPresenterImpl;
import com.lanvoro.android.ui.play.view.PlayView;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaControllerView;
import io.vov.vitamio.widget.VideoView;

public class VideoPlayActivity extends AppCompatActivity implements PlayView, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
	public final static String TAG = VideoPlayActivity.class.getSimpleName();

	private LinearLayout loadingLayout;
	private LinearLayout bufferLayout;
	private MediaControllerView mediaController;
	private VideoView videoView;
	private VideoEntity video;
	/**
	 * Set only when onInfo paused a video that was playing at buffering start, so buffering end
	 * resumes those pauses and not a pause made by the user.
	 */
	private boolean pausedForBuffer;
	/**
	 * Counts onError calls; onCompletion treats the value 1 specially to avoid finishing right
	 * after the first error.
	 */
	private int errorCount;
	/**
	 * Address handed to the presenter for resolution when sourceUrl is empty or when playback
	 * fails.
	 */
	private String fallbackUrl;
	private String batteryLevel;
	private BatteryReceiver batteryReceiver;
	/**
	 * Tracks whether batteryReceiver is registered; toggleBatteryReceiver flips it, so its calls
	 * must alternate between registering and unregistering.
	 */
	private boolean receiverRegistered;
	/**
	 * Stays true until the first buffering end, so the first buffering shows bufferLayout and
	 * later ones show loadingLayout.
	 */
	private boolean initialBuffering;
	/**
	 * Battery-changed is a sticky broadcast, so registering with this filter also delivers the
	 * current level right away.
	 */
	private static final IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
	/**
	 * Layout mode passed to VideoView.setVideoLayout on every configuration change.
	 */
	private int videoLayoutMode = 3;
	private PlayPresenter presenter;
	private String sourceUrl;

	private String videoId;

	public VideoPlayActivity() {
		batteryReceiver = null;
		receiverRegistered = false;
		sourceUrl = "";
		videoId = "";
		fallbackUrl = "";
		errorCount = 0;
		initialBuffering = true;
	}

	/**
	 * Passes 1024 as both value and mask, so only that window flag bit changes and the other flags
	 * are left alone.
	 */
	private void setFullScreen() {
		getWindow().setFlags(1024, 1024);
	}

	/**
	 * With a non-empty sourceUrl this plays it from position 0. Otherwise nothing starts here: the
	 * presenter resolves fallbackUrl, and its result comes back through onPlayUrlResolved into
	 * this method again.
	 */
	private void startPlayback() {
		Logger.logDebug("视频真实播放地址" + sourceUrl);
		Logger.logDebug("优酷播放地址" + fallbackUrl);
		if (TextUtils.isEmpty(sourceUrl)) {
			presenter.resolvePlayUrl(fallbackUrl);
		} else {
			videoView.setVideoURI(Uri.parse(sourceUrl));
			videoView.requestFocus();
			videoView.seekTo(0L);
			videoView.start();
		}
	}

	private void updateBatteryLevel() {
		if (mediaController != null) {
			mediaController.setBatteryLevel(batteryLevel);
		}
	}

	/**
	 * The first call registers the receiver and the next call unregisters it; onCreate and
	 * onDestroy each call it once. An IllegalArgumentException from unregistering is caught, and
	 * the flag is cleared either way.
	 */
	private void toggleBatteryReceiver() {
		if (!receiverRegistered) {
			batteryReceiver = new BatteryReceiver();
			registerReceiver(batteryReceiver, batteryFilter);
			receiverRegistered = true;
		} else {
			try {
				if(batteryReceiver!=null) {
					unregisterReceiver(batteryReceiver);
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			//确保退出的时候不抛异常
			receiverRegistered = false;
		}
	}

	private void pausePlayback() {
		if (videoView != null) {
			Log.e(TAG, "stopPlayer");
			videoView.pause();
		}
	}

	private void resumePlayback() {
		if (videoView != null) videoView.start();
	}

	private boolean isVideoPlaying() {
		return videoView != null && videoView.isPlaying();
	}

	public void loadVideoFromIntent() {
		video = (VideoEntity) getIntent().getSerializableExtra("item");
		sourceUrl = video.getSourceurl();
		videoId = video.getVideo_id();
		fallbackUrl = video.getVideourl();
	}

	@Override
	public void onQualitySelected(String quality) {
		// Asks the presenter for this videoId in the chosen quality; the answer arrives through
		// onPlayUrlResolved.
		presenter.resolvePlayUrl(videoId, quality);
	}

	@Override
	public void onPlayUrlResolved(String formatUrl) {
		sourceUrl = formatUrl;
		startPlayback();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// onError increments errorCount. When errorCount is exactly 1, a completion does not close
		// the screen, so the fallback URL can load; at 0, or at 2 and above, a completion with the
		// player stopped finishes the activity.
		if (errorCount != 1 && !mp.isPlaying()) {
			Logger.logDebug("播放完成");
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Reapplies videoLayoutMode so the video is laid out again for the new configuration.
		if (videoView != null)
			videoView.setVideoLayout(videoLayoutMode, 0.0F);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_play);
		// The presenter must exist before startPlayback, which calls it when sourceUrl is empty.
		presenter = new PlayPresenterImpl(this);
		setFullScreen();
		// Registered before the library check, so the single toggle in onDestroy unregisters it
		// even when that check fails.
		toggleBatteryReceiver();
		// When the check returns false, no views or video are set up; onDestroy and the lifecycle
		// methods null-check the fields for that case.
		if (LibsChecker.checkVitamioLibs(this)) {
			// Must run before the controller setup and startPlayback, which read video and the
			// URLs.
			loadVideoFromIntent();
			mediaController = (MediaControllerView) findViewById(R.id.mediaview);
			mediaController.setFileName(video.getTitle());
			mediaController.setFileFrom(video.getVideourl());
			loadingLayout = (LinearLayout) findViewById(R.id.video_loading);
			bufferLayout = (LinearLayout) findViewById(R.id.video_loading_buffer);
			videoView = (VideoView) findViewById(R.id.surface_view);
			if (videoView != null) {
				videoView.setOnCompletionListener(this);
				videoView.setOnInfoListener(this);
				videoView.setOnErrorListener(this);
				videoView.setMediaController(mediaController);
			}
			startPlayback();
			loadingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingLayout != null) loadingLayout.setVisibility(View.GONE);
		if (mediaController != null) {
		}
		// Second toggle call, which unregisters the receiver registered in onCreate.
		toggleBatteryReceiver();
		if (videoView != null) videoView.stopPlayback();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.logDebug("播放错误");
		errorCount++;
		// Each error retries through the fallback URL, and returning false reports the error as
		// not handled by this listener.
		presenter.resolvePlayUrl(fallbackUrl);
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Returns true for every info code, including codes not handled below.
		switch (what) {
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				Log.e(TAG, "缓存");
				// Only a video that was actually playing is paused and flagged, so buffering end
				// will not restart a video the user paused.
				if (isVideoPlaying()) {
					pausePlayback();
					pausedForBuffer = true;
				}
				if (initialBuffering) {
					bufferLayout.setVisibility(View.VISIBLE);
					loadingLayout.setVisibility(View.GONE);
				} else {
					bufferLayout.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.VISIBLE);
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				Log.e(TAG, "缓存完成，继续播放");
				if (pausedForBuffer) {
					pausedForBuffer = false;
					resumePlayback();
				}
				initialBuffering = false;
				bufferLayout.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.GONE);
				break;
			case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
				// The rate is shown only for non-local sources, with extra formatted as kilobytes
				// per second; for example, 256 becomes "256KB/s".
				if (!NetworkUtils.isLocalUrl(Uri.parse(sourceUrl).toString()) && mediaController != null)
					mediaController.setDownloadRate(String.format("%dKB/s", extra));
				break;
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("VideoPlayActivity");
		Log.e(TAG, "onPause");
		// Pauses the video along with the activity; onResume calls videoView.resume to continue.
		if (videoView != null) {
			videoView.pause();
			new Thread(new Runnable() {
				@Override
				public void run() {
				}
			}).start();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e(TAG, "onResume");
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("VideoPlayActivity");
		if (videoView != null) videoView.resume();
	}

	private class BatteryReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Converts level out of scale to a percentage, for example level 45 of scale 50 gives
			// 90%. A non-positive scale gives 0, results are capped at 100, and missing extras
			// default to 0 of 100, which is 0%.
			int level = intent.getIntExtra("level", 0);
			int scale = intent.getIntExtra("scale", 100);
			level = scale > 0 ? level * 100 / scale : 0;
			if (level > 100) level = 100;
			batteryLevel = (new StringBuilder(String.valueOf(String.valueOf(level)))).append("%").toString();
			updateBatteryLevel();
		}

	}
}
