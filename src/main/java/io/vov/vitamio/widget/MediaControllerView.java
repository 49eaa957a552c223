/*
 * A RelativeLayout overlay inflates a top and a bottom control bar and drives a MediaPlayerControl
 * through a play/pause button, a seek bar and touch gestures. Left slides set window brightness,
 * right slides set music volume, and seek gestures apply their offset when the gesture ends. An
 * MHandler runs the timed parts: fade-out hides the bars, the show-progress loop refreshes the
 * seek bar and times while shown and not dragging, and the time tick updates the clock. The
 * context must be an Activity. setMediaPlayer must run before any click, drag or gesture, because
 * the listeners call mPlayer without a null check.
 */
package io.vov.vitamio.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.util.Logger;

import io.vov.vitamio.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class MediaControllerView extends RelativeLayout {

    public static final String TAG = MediaControllerView.class.getSimpleName();
    /**
     * Auto-hide delay in milliseconds, used by showLayout() and after a drag or tap.
     */
    private final static int DEFAULT_TIME_OUT = 3000;

    private static final int MSG_FADE_OUT = 1;
    private static final int MSG_SHOW_PROGRESS = 2;
    private static final int MSG_TIME_TICK = 3;

    private static final int MSG_HIDE_OPERATION_INFO = 5;
    private static final int MSG_HIDE_OPERATION_VOLLUM = 6;

    /**
     * Period of the clock tick, and the base that the progress loop aligns its refresh to.
     */
    private static final int TIME_TICK_INTERVAL = 1 * 1000;

    private AudioManager mAM;
    private int mMaxVolume;
    /**
     * Window brightness snapshot taken in onGestureBegin; onLeftSlide adds the slide percent to
     * this base rather than to the live value.
     */
    private float mBrightness = 0.01f;
    /**
     * Music stream volume snapshot taken at gesture start; right slides are offsets from it.
     */
    private int mVolume = 0;
    private boolean onGestures = true;

    private boolean mDragging;
    private Activity mContext;
    private MediaPlayerControl mPlayer;

    /**
     * Duration cached by setProgress; the seek listener scales 0..1000 progress by it, so it stays
     * 0 until the first refresh.
     */
    private long mDuration;
    private TextView mDateTime, mBatteryLevel;
    private TextView mDownloadRate;
    private TextView mFileName;
    private TextView mFileFrom;
    private ImageButton mPauseButton;
    private ImageButton mBack;
    private SeekBar mProgress;
    private TextView mCurrentTime;
    private TextView mEndTime;

    private View mOperationProgress;
    private View mOperationVolLum; // 显示音量或亮度
    private ImageView mProgressBg;

    private TextView mOperationInfo;

    private TextView mOperationText;
    private View mMenu;

    private ImageView mVolLumBg;

    private ImageView mVolLumNum;
    private View mAnchor;

    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private Handler mHandler;
    private ImageButton back;
    private Animation mAnimSlideInBottom, mAnimSlideOutBottom;
    private Animation mAnimSlideInTop, mAnimSlideOutTop;
    /**
     * Shared visibility flag: showLayout, hideLayout, the tap toggle and the progress loop all
     * read or set it.
     */
    private boolean mShowing;

    private int mVideoMode;
    private CommonGestures commonGestures;

    /**
     * When true, every drag step seeks with audio muted; when false, one seek happens on release.
     */
    private boolean mInstantSeeking = true;

    private View.OnClickListener mBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPlayer.back();
        }
    };

    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e(TAG, "=====>mPauseListener");
            doPauseResume();
            showLayout();
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        private boolean wasStopped = false;

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser)
                return;

            // The seek bar max is 1000, so progress is per-mille: duration 600000 with progress
            // 250 gives 150000.
            long newposition = (mDuration * progress) / 1000L;
            String scrubbing = StringUtils.generateTime(newposition);
            if (mInstantSeeking)
                mPlayer.seekTo(newposition);
            setOperationInfo(scrubbing, 1500);
            mCurrentTime.setText(scrubbing);
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            Logger.logDebug("onStartTrackingTouch");
            mDragging = true;
            // The very long timeout replaces any pending fade-out so the bars stay up for the
            // whole drag.
            showLayout(3600000); // This is important.
            // Stops the refresh loop so playback position does not overwrite the thumb being
            // dragged.
            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            // A stopped player is started for the drag so instant seeks render, and it is paused
            // again on release.
            wasStopped = !mPlayer.isPlaying();
            if (mInstantSeeking) {
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
                if (wasStopped) {
                    mPlayer.start();// 如果当前状态在拖动前是停止的,那么手动开始一次。
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            Logger.logDebug("onStopTrackingTouch");
            if (!mInstantSeeking) {
                // Non-instant mode performs its single seek here, from the final thumb position.
                mPlayer.seekTo((mDuration * bar.getProgress()) / 1000L);
            } else if (wasStopped) {
                Logger.logDebug("onStopTrackingTouch");
                mPlayer.pause();
            }
            mOperationInfo.setVisibility(View.GONE);
            // Restores the normal fade-out now that dragging is over.
            showLayout(DEFAULT_TIME_OUT);
            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            // Unmutes even in non-instant mode, where nothing muted the stream.
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mDragging = false;
            // The refresh is resumed a second later, after mDragging is cleared, because
            // setProgress returns early while dragging.
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 1000);
        }
    };

    /**
     * TAG records which seek gesture is pending and times its amount; the seek is only sent to the
     * player in onGestureEnd, and gesture begin resets both.
     */
    private CommonGestures.TouchListener mTouchListener = new CommonGestures.TouchListener() {
        public static final int MODE_SPEED = 1;
        public static final int MODE_RECEDE = 2;
        public static final int MODE_NONE = 3;
        private int TAG;
        long times;

        @Override
        public void onDoubleTap() {
        }

        @Override
        public void onGestureBegin() {
            TAG = MODE_NONE;
            times = 0;
            mBrightness = mContext.getWindow().getAttributes().screenBrightness;
            mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
            // A negative screenBrightness means no override is set, so half brightness is used as
            // the base.
            if (mBrightness <= 0.00f)
                mBrightness = 0.50f;
            if (mBrightness < 0.01f)
                mBrightness = 0.01f;

            if (mVolume < 0)
                mVolume = 0;
        }

        @Override
        public void onGestureEnd() {
            onGestures = true;
            mOperationVolLum.setVisibility(View.GONE);
            mOperationProgress.setVisibility(View.GONE);
            if (TAG == MODE_SPEED) {
                mPlayer.speedSeek(times);
            } else if (TAG == MODE_RECEDE) {
                mPlayer.recedeSeek(times);
            }
        }

        @Override
        public void onLeftSlide(float percent) {
            TAG = MODE_NONE;
            // Example: base 0.5 and percent 0.2 request 0.7; setBrightness clamps to the range
            // 0.01..1.
            setBrightness(mBrightness + percent);
            // Reads the brightness back from the window, so the bar shows the clamped value.
            setBrightnessScale(mContext.getWindow().getAttributes().screenBrightness);
        }

        @Override
        public void onLevelSlide(float posX) {
        }

        @Override
        public void onLongPress() {
            Logger.logDebug("长按");
            doPauseResume();
        }

        @Override
        public void onRightSlide(float percent) {
            TAG = MODE_NONE;
            // Example: max 15, start volume 5, percent 0.4 gives (int) 6.0 + 5 = 11; setVolume
            // clamps the result.
            int index = (int) (mMaxVolume * percent) + mVolume;
            // 设置当前音量
            setVolume(index);
        }

        @Override
        public void onScale(float scale, int mode) {
            // Only mode 0 has an effect; other modes leave mVideoMode unchanged.
            switch (mode) {
                case 0:
                    mVideoMode = 4;
                    break;
            }
        }

        @Override
        public void onSingleTap() {
        }

        @Override
        public void onSingleTapUp() {
            TAG = MODE_NONE;
            // A tap toggles the bars; showing starts the default fade-out timer.
            if (isShowing()) {
                hideLayout();
                mShowing = false;
            } else {
                showLayout(DEFAULT_TIME_OUT);
                mShowing = true;
            }
        }

        @Override
        public void recedeSeek(long times) {
            TAG = MODE_RECEDE;
            // Shows the seek panel and hides the volume/brightness panel so only one overlay is
            // visible.
            setScreen();
            mProgressBg.setImageResource(R.mipmap.icon_raduce);
            String timeStr = StringUtils.generateTime(times);
            mOperationText.setText("快退" + timeStr);
            this.times = times;
        }

        @Override
        public void speedSeek(long times) {
            TAG = MODE_SPEED;
            setScreen();
            mProgressBg.setImageResource(R.mipmap.icon_speed);
            String timeStr = StringUtils.generateTime(times);
            mOperationText.setText("快进" + timeStr);
            this.times = times;
        }
    };

    public MediaControllerView(Context context) {
        this(context, null);
    }

    public MediaControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaControllerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Toggles playback from the player's current state, then syncs the button icon with it.
     */
    private void doPauseResume() {
        Log.e(TAG, "doPauseResume");
        if (mPlayer.isPlaying())
            mPlayer.pause();
        else
            mPlayer.start();
        updatePausePlay();
    }

    /**
     * Binds the views and wires the back, pause and seek listeners; max 1000 makes every progress
     * value per-mille of the duration.
     */
    private void findViewItems(View v) {
        mMenu = v.findViewById(R.id.video_menu);
        back = (ImageButton) v.findViewById(R.id.mediacontroller_back);
        back.setOnClickListener(mBackClickListener);
        mFileName = (TextView) v.findViewById(R.id.mediacontroller_file_name);
        mFileFrom = (TextView) v.findViewById(R.id.mediacontroller_file_from);

        mDateTime = (TextView) v.findViewById(R.id.date_time);
        mDownloadRate = (TextView) v.findViewById(R.id.download_rate);
        mBatteryLevel = (TextView) v.findViewById(R.id.battery_level);

        mOperationInfo = (TextView) v.findViewById(R.id.operation_info);
        mOperationVolLum = (View) v.findViewById(R.id.operation_volume_brightness);
        mOperationProgress = (View) v.findViewById(R.id.operation_progress);
        mProgressBg = (ImageView) v.findViewById(R.id.operation_progressbg);
        mOperationText = (TextView) v.findViewById(R.id.operation_text);

        mVolLumBg = (ImageView) v.findViewById(R.id.operation_bg);
        mVolLumNum = (ImageView) v.findViewById(R.id.operation_percent);

        mEndTime = (TextView) v.findViewById(R.id.mediacontroller_time_total);
        mCurrentTime = (TextView) v.findViewById(R.id.mediacontroller_time_current);
        mPauseButton = (ImageButton) v.findViewById(R.id.mediacontroller_play_pause);
        mPauseButton.setOnClickListener(mPauseListener);
        mProgress = (SeekBar) v.findViewById(R.id.mediacontroller_seekbar);
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        mProgress.setThumbOffset(1);
        mProgress.setMax(1000);
    }

    private void init(Context context) {
        // The cast throws unless the view is created with an Activity, whose window is needed for
        // brightness.
        mContext = (Activity) context;
        initResources();
    }

    @SuppressLint("NewApi")
    private void initResources() {
        // The handler binds to the looper of the constructing thread, so construction must happen
        // on a thread with a looper.
        mHandler = new MHandler(this);
        // 获取系统音量
        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        commonGestures = new CommonGestures(mContext);
        commonGestures.setTouchListener(mTouchListener, true);

        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this as the root, so the layout's views become children of this view.
        View v = inflate.inflate(R.layout.controler, this);
        topLayout = (LinearLayout) v.findViewById(R.id.toplayout);
        bottomLayout = (LinearLayout) v.findViewById(R.id.bottomlayout);
        findViewItems(v);
        mAnimSlideOutBottom = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bottom);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_top);
        mAnimSlideInBottom = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom);
        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_top);
    }

    /**
     * Writes the value clamped to 0.01..1 into the window attributes, so out-of-range gesture sums
     * are safe to pass.
     */
    private void setBrightness(float f) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.screenBrightness = f;
        if (lp.screenBrightness > 1.0f)
            lp.screenBrightness = 1.0f;
        else if (lp.screenBrightness < 0.01f)
            lp.screenBrightness = 0.01f;
        mContext.getWindow().setAttributes(lp);
    }

    private void setBrightnessScale(float f) {
        setGraphicOperationProgress(R.mipmap.video_brightness_bg, f);
    }

    /**
     * Sizes the fill image as a fraction of operation_full's declared layout width: width 200 and
     * f 0.35 give 70.
     */
    private void setGraphicOperationProgress(int resource, float f) {
        mVolLumBg.setImageResource(resource);
        mOperationInfo.setVisibility(View.GONE);
        mOperationVolLum.setVisibility(View.VISIBLE);
        final ViewGroup.LayoutParams lp = mVolLumNum.getLayoutParams();
        View overlayTotal = (View) findViewById(R.id.operation_full);
        int w = overlayTotal.getLayoutParams().width;
        lp.width = (int) (w * f);
        mVolLumNum.setLayoutParams(lp);
    }

    /**
     * Removing the pending hide first lets the newest text stay visible for its full time.
     */
    private void setOperationInfo(String s, long time) {
        mOperationInfo.setText(s);
        mOperationInfo.setVisibility(View.VISIBLE);
        mHandler.removeMessages(MSG_HIDE_OPERATION_INFO);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_INFO, time);
    }

    /**
     * Returns 0 and leaves the views untouched when there is no player or a drag is in progress.
     * Otherwise position 90000 of 360000 sets progress 250. The buffer percent, 0..100, is
     * multiplied by 10 to match the 0..1000 scale.
     */
    private long setProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (duration > 0) {
            long pos = 1000L * position / duration;
            mProgress.setProgress((int) pos);
        }
        int percent = mPlayer.getBufferPercentage();
        mProgress.setSecondaryProgress(percent * 10);

        mDuration = duration;

        mEndTime.setText(StringUtils.generateTime(mDuration));
        mCurrentTime.setText(StringUtils.generateTime(position));
        return position;
    }

    private void setScreen() {
        mOperationProgress.setVisibility(View.VISIBLE);
        mOperationVolLum.setVisibility(View.GONE);

    }

    /**
     * Clamps to 0..mMaxVolume and passes flag 0 so no system volume UI appears; 11 of 15 draws a
     * bar about 0.73 wide.
     */
    private void setVolume(int volum) {
        if (volum > mMaxVolume)
            volum = mMaxVolume;
        else if (volum < 0)
            volum = 0;
        // 变更声音
        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, volum, 0);
        // 变更进度条
        float rate = (float) volum / mMaxVolume;
        setVolumeScale(rate);
    }

    private void setVolumeScale(float rate) {
        setGraphicOperationProgress(R.mipmap.video_volumn_bg, rate);
    }

    /**
     * Sets buttonBrightness through reflection; if the field lookup fails, the stack trace is
     * printed and the attributes are still reapplied.
     */
    private void showButtons(boolean show) {// 通过反射设置按键亮度
        Window window = mContext.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        final String name = "buttonBrightness";
        float value = show ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE // 恢复默认亮度
                : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF; // 关闭按键亮度
        try {
            Class<?> cls = layoutParams.getClass();
            Field field = cls.getField(name);
            field.set(layoutParams, Float.valueOf(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        window.setAttributes(layoutParams);
    }

    private void updatePausePlay() {
        if (mPlayer.isPlaying())
            mPauseButton.setImageResource(R.drawable.mediacontroller_pause);
        else
            mPauseButton.setImageResource(R.drawable.mediacontroller_play);
    }

    /**
     * Stops the clock and progress loops; a queued fade-out is not removed and would just hide
     * again.
     */
    public void hideLayout() {
        mHandler.removeMessages(MSG_TIME_TICK);
        mHandler.removeMessages(MSG_SHOW_PROGRESS);
        bottomLayout.startAnimation(mAnimSlideOutTop);
        topLayout.startAnimation(mAnimSlideOutBottom);
        topLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        mShowing = false;
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Every touch on this view goes to the gesture detector, which calls back into mTouchListener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return commonGestures.onTouchEvent(event);
    }

    public void setAnchorView(View view) {
        mAnchor = view;
    }

    public void setBatteryLevel(String r) {
        mBatteryLevel.setVisibility(View.VISIBLE);
        mBatteryLevel.setText(r);
    }

    public void setDownloadRate(String r) {
        mDownloadRate.setVisibility(View.VISIBLE);
        mDownloadRate.setText(r);
    }

    public void setFileFrom(String r) {
        mFileFrom.setText(r);
    }

    public void setFileName(String r) {
        mFileName.setText(r);
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        updatePausePlay();
    }

    public void showLayout() {
        showLayout(DEFAULT_TIME_OUT);
    }

    public void showLayout(int timeout) {
        // A zero timeout schedules no fade-out, but it also leaves any earlier queued fade-out in
        // place.
        if (timeout != 0) {
            mHandler.removeMessages(MSG_FADE_OUT);
            Message msg = mHandler.obtainMessage(MSG_FADE_OUT);
            mHandler.sendMessageDelayed(msg, timeout);
        }
        // Only a hidden-to-shown transition starts the tick and progress loops, so repeated calls
        // while shown only reschedule the fade-out.
        if (!mShowing) {
            showButtons(true);

            mPauseButton.requestFocus();

            bottomLayout.startAnimation(mAnimSlideInTop);
            topLayout.startAnimation(mAnimSlideInBottom);

            updatePausePlay();

            mHandler.sendEmptyMessage(MSG_TIME_TICK);
            mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);

            mShowing = true;
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the controller weakly so delayed messages do not keep the view alive; messages are
     * dropped once it is collected.
     */
    private static class MHandler extends Handler {

        private WeakReference<MediaControllerView> controllerRef;

        public MHandler(MediaControllerView controller) {
            this.controllerRef = new WeakReference<MediaControllerView>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaControllerView controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            long pos;
            switch (msg.what) {
                case MSG_FADE_OUT:
                    controller.hideLayout();
                    break;
                case MSG_SHOW_PROGRESS:
                    pos = controller.setProgress();
                    // The loop continues only while the bars are shown and no drag is active;
                    // otherwise it ends until showLayout or the drag release restarts it.
                    if (!controller.mDragging && controller.mShowing) {
                        msg = obtainMessage(MSG_SHOW_PROGRESS);
                        // Aligns the next refresh to the next whole second of position: pos 12300
                        // gives a delay of 1000 - 300 = 700.
                        sendMessageDelayed(msg, TIME_TICK_INTERVAL - (pos % 1000));
                        controller.updatePausePlay();
                    }
                    break;
                case MSG_TIME_TICK:
                    controller.mDateTime.setText(StringUtils.currentTimeString());
                    // The clock reschedules itself unconditionally; only hideLayout removes it.
                    msg = obtainMessage(MSG_TIME_TICK);
                    sendMessageDelayed(msg, TIME_TICK_INTERVAL);
                    break;
                case MSG_HIDE_OPERATION_INFO:
                    controller.mOperationInfo.setVisibility(View.GONE);
                    break;
                case MSG_HIDE_OPERATION_VOLLUM:
                    controller.mOperationVolLum.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Contract the host player implements; seekTo takes positions in the same units as
     * getDuration, and getBufferPercentage is expected in 0..100.
     */
    public interface MediaPlayerControl {
        void back();

        int getBufferPercentage();

        long getCurrentPosition();

        long getDuration();

        boolean isPlaying();

        void pause();

        void recedeSeek(long times);

        void seekTo(long i);

        void speedSeek(long times);

        void start();
    }
}
