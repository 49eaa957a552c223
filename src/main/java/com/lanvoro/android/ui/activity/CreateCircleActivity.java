/*
 * Screen for writing a group post, chosen by the circle_type extra: text plus up to nine images, a
 * video from the Qupai recorder, or a voice clip, sent to a PostPublishPresenter when the header's
 * right button is clicked. The presenter is built with this activity, whose ArticleView methods
 * expose the text, the image list and the recorder, and whose refresh closes the screen with
 * RESULT_OK. Recording and playback share one Timer and the seconds/minutes counters. A TimerTask
 * bumps the counters on the timer thread and posts to timeHandler, which draws mm:ss on the main
 * thread and stops the timer once playback reaches the recorded length.
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duanqu.qupai.sdk.android.QupaiManager;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.tool.audio.ContentHelper;
import com.lanvoro.android.tool.audio.VoicePlayer;
import com.lanvoro.android.ui.adapter.UploadImageAdapter;
import com.lanvoro.android.ui.callback.PayCallback;
import com.lanvoro.android.ui.presenter.impl.PostPublishPresenter;
import com.lanvoro.android.ui.view.ArticleView;
import com.lanvoro.android.util.EditResult;
import com.lanvoro.android.util.FileUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UserManager;
import com.lanvoro.android.widget.HeaderView;
import com.lanvoro.android.widget.LoadingDialog;
import com.lanvoro.android.widget.RippleLayout;
import com.umeng.analytics.MobclickAgent;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CreateCircleActivity extends BaseActivity implements View.OnClickListener, ArticleView {
    private LoadingDialog loadingDialog;//加载框

    private String groupId;//圈子id
    /**
     * Besides 0, 2 and 3, initDataRequest also accepts 4 and turns it into 0, so it publishes as
     * an image-text post.
     */
    private int circleType;//圈子类型(0.图文，2.语音，3.视频)
    private HeaderView headerView;//头部
    private EditText etContent;//输入文字
    private RecyclerView rvImage;//图片上传
    private RelativeLayout llVideo;//视频
    private ImageView ivCover;//封面
    private RelativeLayout llVoice;//语音
    private RippleLayout rippleLayout;//波纹
    private ImageView ivVoiceImg;//语音录制
    private ImageView ivVoiceDel;//语音删除
    private TextView tvVoiceTime;//语音时长
    private TextView tvVoiceMsg;//语音提示

    /**
     * Only created for type 0. While fewer than nine images are picked, the last entry is the
     * "none" placeholder that the grid shows as an add button.
     */
    private List<String> imageList;//上传图片列表

    private VoicePlayer voicePlayer;//播放器
    private ContentHelper recorder;//录音
    /**
     * Set only by the recorder's finish callback, so it can stay null until that callback has run.
     */
    private String voicePath;//音频地址
    /**
     * Whole seconds as a string, as made by getElapsedSeconds; timeHandler parses it back with
     * Integer.parseInt.
     */
    private String voiceDuration;//音频时长

    /**
     * Shared by recording and playback; both count up from these values and are drawn by
     * timeHandler.
     */
    private int seconds = 0;  //语音记录秒
    private int minutes = 0;  //语音记录分钟
    private Timer timer;    //语音计时器
    /**
     * When true, tapping the voice button plays the clip instead of recording, and timeHandler may
     * stop the timer at the recorded length.
     */
    private boolean isRecordFinished = false;//语音是否录制完毕，true已完成，false为未完成

    private String videoPath;//视频地址
    private String videoCover;//视频封面
    private String videoDuration;//视频时长

    private UploadImageAdapter imageAdapter;
    private PayCallback presenter;

    /**
     * 开始录制
     */
    private void startRecording() {
        // A fresh helper for each take; stopRecording drops it again, so getHelper returns null
        // outside a recording.
        recorder = new ContentHelper();
        recorder.setOnRecordFinishListener(new ContentHelper.OnRecordFinishListener() {
            @Override
            public void onRecordFinish(String filePath) {
                voicePath = filePath;
            }
        });
        recorder.startRecord();
        // The counters are not reset here; they start from whatever the last delete or launch left
        // them at.
        startTimer();
    }

    /**
     * 结束录制
     */
    private void stopRecording() {
        // The recorder is only stopped while it is still recording, and the shared timer is
        // cancelled either way.
        if (recorder != null && recorder.isRecording()) {
            recorder.stopRecord();
            recorder = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 计时器
     */
    private void startTimer() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so it only changes the counters and leaves the view
                // update to the handler.
                seconds++;
                if (seconds >= 60) {
                    seconds = 0;
                    minutes++;
                }

                timeHandler.sendEmptyMessage(1);
            }
        };
        timer = new Timer();
        // First tick after one second, then one per second, so the display moves 00:01, 00:02 and
        // so on.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 时间显示
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Pads both parts to two digits: minutes 0 and seconds 7 show "00:07", minutes 1 and
            // seconds 5 show "01:05", and minutes 12 and seconds 30 show "12:30".
            if (minutes == 0) {
                if (seconds == 0) {
                    tvVoiceTime.setText("00:00");
                } else if (seconds < 10) {
                    tvVoiceTime.setText("00:0" + seconds);
                } else {
                    tvVoiceTime.setText("00:" + seconds);
                }
            } else {
                if (minutes < 10) {
                    if (seconds == 0) {
                        tvVoiceTime.setText("0" + minutes + ":00");
                    } else if (seconds < 10) {
                        tvVoiceTime.setText("0" + minutes + ":0" + seconds);
                    } else {
                        tvVoiceTime.setText("0" + minutes + ":" + seconds);
                    }
                } else {
                    if (seconds == 0) {
                        tvVoiceTime.setText(String.valueOf(minutes) + ":00");
                    } else if (seconds < 10) {
                        tvVoiceTime.setText(String.valueOf(minutes) + ":0" + seconds);
                    } else {
                        tvVoiceTime.setText(String.valueOf(minutes) + ":" + seconds);
                    }
                }
            }

            // Stops playback counting at the recorded length: a 7 second clip has voiceDuration
            // "7", so the timer stops when 0*60+7 matches. The parse is only reached when
            // isRecordFinished is true, which is set together with voiceDuration.
            if (isRecordFinished && Integer.parseInt(voiceDuration) == minutes*60+seconds && timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    };

    private String getElapsedSeconds() {
        // Total seconds as text, for example 1 minute 5 seconds gives "65".
        return String.valueOf(minutes*60+seconds);
    }

    @Override
    public ContentHelper getHelper() {
        return recorder;
    }

    @Override
    public void setArticleTitle(String text) {
        // Shows the given text as a toast instead of setting any title.
        ToastUtils.showToastText(this, text);
    }

    @Override
    public void showLoading() {
        // Dismisses the dialog if one was ever created; the dialog is created and shown by
        // hideLoading.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public String getArticleContent() {
        return etContent.getText().toString();
    }

    @Override
    public List<String> getImageUrls() {
        // Drops the trailing "none" placeholder in place, so the caller gets only real paths. This
        // changes the list the grid shares. Returns null for types that never built the list.
        if (imageList != null && imageList.size() > 0) {
            if (imageList.get(imageList.size() - 1).equals("none")) {
                imageList.remove(imageList.size() - 1);
            }
        }
        return imageList;
    }

    @Override
    public void refresh() {
        // Reports RESULT_OK to the activity that started this one, then closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getString("group_id");
            // If the extra is missing, the default 0 makes this an image-text post.
            circleType = bundle.getInt("circle_type", 0);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_create_circle;
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        if (circleType == 0) {
            // The list starts with only the placeholder, so the picker allows 9-(1-1) = 9 images.
            imageList = new ArrayList<>();
            imageList.add("none");
            ImageSelectorActivity.start(this, 9-(imageList.size()-1), 1, true, true, false);
        } else if (circleType == 3) {
            // Without an access token the screen is finished instead of opening the video
            // recorder.
            if (TextUtils.isEmpty(UserManager.getAccessToken())) {//判断是否已经获取鉴权
                ToastUtils.showToastText(this, "请先获取鉴权");
                finish();
            }

            QupaiService qupaiService = QupaiManager.getQupaiService(this);
            if (qupaiService == null) {
                Toast.makeText(this, "插件没有初始化，无法获取 QupaiService", Toast.LENGTH_LONG).show();
                return;
            }

            // Request code 100 is the one onActivityResult checks to read the recorded video.
            qupaiService.showRecordPage(this, 100, true);
        } else if (circleType == 2) {
            llVoice.setVisibility(View.VISIBLE);
        } else if (circleType == 4) {
            // Type 4 is handled from here on as type 0 but gets no image list and no picker.
            circleType = 0;
        }

        // Four-column grid; its adapter gets imageList even when it is null for non-image types.
        rvImage.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new UploadImageAdapter(R.layout.item_image_upload, imageList);
        rvImage.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(new BaseRecycleAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecycleAdapter adapter, View convertView, int position) {
                switch (convertView.getId()) {
                    case R.id.iv_photo:
                        // Only the last cell, the placeholder, opens the picker. The limit is the
                        // free slots: four images plus "none" give 9-4 = 5.
                        if (position == (imageList.size() - 1)) {
                            ImageSelectorActivity.start(CreateCircleActivity.this, 9-(imageList.size()-1), 1, true, true, false);
                        }
                        break;
                    case R.id.iv_remove:
                        imageList.remove(position);
                        // Puts the placeholder back if the list was full. Nine images and no
                        // placeholder, minus one, leave eight images, so "none" is appended again.
                        if (!imageList.get(imageList.size() - 1).equals("none")) {
                            imageList.add("none");
                        }
                        imageAdapter.setNewData(imageList);
                        break;
                }
            }
        });
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        headerView = (HeaderView) findViewById(R.id.view_title);
        etContent = (EditText) findViewById(R.id.et_content);
        rvImage = (RecyclerView) findViewById(R.id.rv_image);
        llVideo = (RelativeLayout) findViewById(R.id.ll_video);
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        llVoice = (RelativeLayout) findViewById(R.id.ll_voice);
        rippleLayout = (RippleLayout) findViewById(R.id.ripple_layout);
        ivVoiceImg = (ImageView) findViewById(R.id.iv_voice_img);
        ivVoiceDel = (ImageView) findViewById(R.id.iv_voice_del);
        tvVoiceTime = (TextView) findViewById(R.id.tv_voice_time);
        tvVoiceMsg = (TextView) findViewById(R.id.tv_voice_msg);

        // The header's right button and both voice icons all go to onClick.
        headerView.setRightClickListener(this);
        ivVoiceImg.setOnClickListener(this);
        ivVoiceDel.setOnClickListener(this);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        // Not full-screen, and the screen can be closed by swiping back.
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    public void hideLoading() {
        // Created lazily on first use and kept for later calls, so showLoading can dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        // Passes this activity to the presenter as the view it reads from and calls back.
        presenter = new PostPublishPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 66) {
            if (resultCode == RESULT_OK && data != null) {
                // Result code 66 carries the chosen paths in "outputList".
                ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("outputList");
                if (list != null && list.size() > 0) {
                    // New paths go in at the front so the placeholder stays last. If the grid goes
                    // over nine, the last entry is dropped: no images plus nine picked gives 10,
                    // and removing the last leaves nine images with no placeholder.
                    imageList.addAll(0, list);
                    if (imageList.size() > 9) {
                        imageList.remove(imageList.size() - 1);
                    }
                }
            }
            // The grid is refreshed and shown even when the pick was cancelled.
            imageAdapter.setNewData(imageList);
            rvImage.setVisibility(View.VISIBLE);
        } else {
            if (resultCode==RESULT_OK && requestCode==100) {
                EditResult result = new EditResult(data);
                videoPath = result.getPath();
                videoDuration = String.valueOf(result.getDuration());
                // The first thumbnail becomes the uploaded cover, while the preview image is
                // loaded from the video file itself.
                videoCover = result.getThumbnails()[0];
                ImageLoader.loadImage(this, new File(videoPath), ivCover);
                llVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_right:
                // Each type calls its own publish overload. Type 0 sends no media paths, since the
                // presenter reads text and images through the ArticleView getters. Other types do
                // nothing.
                if (circleType == 0) {
                    presenter.publish(String.valueOf(circleType), groupId);
                } else if (circleType == 3) {
                    presenter.publish(String.valueOf(circleType), groupId, videoPath, videoCover, videoDuration);
                } else if (circleType == 2) {
                    presenter.publish(String.valueOf(circleType), groupId, voicePath, voiceDuration);
                }
                break;
            case R.id.iv_voice_img:
                // Plays only after a finished take whose file path has arrived; otherwise the
                // button toggles recording.
                if (isRecordFinished && voicePath != null) {
                    voicePlayer = new VoicePlayer();
                    voicePlayer.play(voicePath);
                    // The counters are reset so the display counts the playback from 00:00. The
                    // button is disabled until the completion listener cancels the timer.
                    seconds = 0;
                    minutes = 0;
                    startTimer();
                    ivVoiceImg.setImageResource(R.drawable.icon_stop);
                    ivVoiceImg.setClickable(false);
                    voicePlayer.setOnCompleteListener(new VoicePlayer.OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            ivVoiceImg.setClickable(true);
                            ivVoiceImg.setImageResource(R.drawable.icon_start);
                        }
                    });

                } else {
                    // Starts a take when none is running, and hides the delete icon until the take
                    // is stopped.
                    if (recorder == null || !recorder.isRecording()) {
                        rippleLayout.startRipple();
                        tvVoiceMsg.setText(getString(R.string.click_stop));
                        ivVoiceImg.setImageResource(R.drawable.icon_voice);
                        ivVoiceDel.setVisibility(View.GONE);
                        isRecordFinished = false;
                        startRecording();
                    } else {
                        rippleLayout.stopRipple();
                        tvVoiceMsg.setText(getString(R.string.click_play));
                        ivVoiceImg.setImageResource(R.drawable.icon_start);
                        ivVoiceDel.setVisibility(View.VISIBLE);
                        isRecordFinished = true;
                        // Saves the length before stopRecording cancels the timer, while the
                        // counters still hold the final count.
                        voiceDuration = getElapsedSeconds();
                        stopRecording();
                    }
                }
                break;
            case R.id.iv_voice_del:
                if (voicePlayer != null) {
                    voicePlayer.stop();
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // Stops playback and the timer, then deletes the file and resets all voice state.
                // The length goes back to "0" because the counters were zeroed first.
                FileUtils.deleteFile(voicePath);
                voicePath = null;
                isRecordFinished = false;
                tvVoiceMsg.setText(getString(R.string.click_recorcd));
                ivVoiceImg.setImageResource(R.drawable.icon_voice);
                ivVoiceDel.setVisibility(View.GONE);
                ivVoiceImg.setClickable(true);
                seconds = 0;
                minutes = 0;
                tvVoiceTime.setText("00:00");
                voiceDuration = getElapsedSeconds();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only calls the base class; the screen is set up by the overridden hooks above.
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Umeng pairs this page end with the page start in onResume, using the same string as the
        // page name.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.circle_create));//友盟计时
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.circle_create));//友盟计时
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player, any running recording and the timer so nothing keeps going while
        // the screen is hidden. The counters and the recorded clip are kept.
        if (voicePlayer != null) {
            voicePlayer.stop();      //结束语音播放
            voicePlayer = null;
        }

        if (recorder != null && recorder.isRecording()) {
            recorder.stopRecord();      //结束语音录制
            recorder = null;
        }

        if (timer != null) {
            timer.cancel();      //语音计时
            timer = null;
        }
    }
}
