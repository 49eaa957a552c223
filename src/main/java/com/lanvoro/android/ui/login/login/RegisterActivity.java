/*
 * Runs a three-page sign-up flow inside one ViewFlipper: mobile number and verification code
 * first, then password, then nickname, gender, description and avatar. Button clicks hand the
 * entered text to ForgetPasswordPresenter or StepPresenter, and the presenters call back through
 * the view methods implemented here to advance pages, start the resend countdown, show the avatar
 * or finish. The resend countdown runs on a java.util.Timer whose ticks are posted to a Handler
 * that updates verifyButton. Avatar picking chains activity results, album or camera and then
 * crop, before the cropped file is saved and handed to UploadPresenter.
 */
package com.lanvoro.android.ui.login.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTextChanged.Callback;

import com.lanvoro.android.R;
import com.lanvoro.android.mvp.presenter.ForgetPasswordPresenter;
import com.lanvoro.android.mvp.presenter.ForgetPasswordPresenterImpl;
import com.lanvoro.android.mvp.view.ForgetPasswordView;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.module.register.StepPresenter;
import com.lanvoro.android.module.register.StepPresenterImpl;
import com.lanvoro.android.module.upload.UploadPresenter;
import com.lanvoro.android.module.upload.UploadPresenterImpl;
import com.lanvoro.android.dialog.PhotoDialogFragment;
import com.lanvoro.android.dialog.CoverPickListener;
import com.lanvoro.android.util.StoragePaths;
import com.lanvoro.android.util.FileUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ImageUtils;
import com.lanvoro.android.util.BitmapUtils;
import com.lanvoro.android.util.KeyboardUtils;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.ui.album.AlbumActivity;
import com.lanvoro.android.ui.login.login.view.RegisterView;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements ForgetPasswordView, CoverPickListener, RegisterView {

    //  倒计时相关变量
    private Timer countdownTimer = null;
    private TimerTask countdownTask = null;
    /**
     * Seconds left on the resend countdown; the timer task decrements it before each tick message,
     * so starting from 60 the first tick shows 59s.
     */
    private int secondsLeft = 60;
    private Handler countdownHandler;
    private LoadingDialog viewHelper;
    /**
     * Remote avatar URL, set only by showAvatar and returned by getAvatarUrl; null until
     * showAvatar runs.
     */
    private String avatarUrl = null;
    /**
     * mobile, verifyCode and password are snapshots of the first two pages, taken when
     * showResetPasswordStep and showDetailStep advance the flipper.
     */
    private String mobile;
    private String verifyCode;
    private String password;
    /**
     * Local avatar file: the camera target from onTakePhoto or the album pick, then replaced by
     * the saved crop before uploadAvatar sends it.
     */
    private String avatarPath;
    private UploadPresenter uploadPresenter;

    @Bind(R.id.view_head)
    HeaderView viewHead;

    @Bind(R.id.et_register_mobile)
    EditText mobileEdit;

    @Bind(R.id.et_register_verify)
    EditText verifyEdit;

    @Bind(R.id.et_register_password)
    EditText passwordEdit;

    @Bind(R.id.et_register_confirm_password)
    EditText confirmEdit;

    @Bind(R.id.iv_register_avater)
    CircleImageView avaterImageView;

    @Bind(R.id.et_register_nickname)
    EditText nicknameEdit;

    @Bind(R.id.et_register_describe)
    EditText describeEdit;

    // 内容切换器
    @Bind(R.id.vf_forget_content)
    ViewFlipper contentFlipper;

    @Bind(R.id.ckb_register_boy)
    CheckBox boyCheckBox;

    @Bind(R.id.ckb_register_girl)
    CheckBox girlCheckBox;

    @Bind(R.id.btn_register_verify)
    Button verifyButton;

    private ForgetPasswordPresenter forgetPresenter;
    private StepPresenter stepPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must happen before initTitleWidget, which dereferences viewHead.
        ButterKnife.bind(this);
        initTitleWidget();

        stepPresenter = new StepPresenterImpl(this);
        forgetPresenter = new ForgetPasswordPresenterImpl(this);
        uploadPresenter = new UploadPresenterImpl(this);
        viewHelper = new LoadingDialog(this);
    }

    //  方法用来定义Handler
    private void createHandler() {
        // A no-argument Handler is tied to the looper of the thread running createHandler, so the
        // Timer thread's messages are handled there and not on the Timer thread.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // what 0 is a tick and what 1 resets the button; ticks arriving after
                // stopCountdown cleared countdownTimer are dropped so they cannot overwrite the
                // reset label.
                switch (msg.what) {
                    case 0:
                        if (countdownTimer == null) {
                            break;
                        }
                        verifyButton.setText(secondsLeft + "s");
                        verifyButton.setEnabled(false);
                        // At zero the button shows 0s first, then stopCountdown cancels the timer
                        // and posts message 1, which restores the resend label and re-enables the
                        // button.
                        if (secondsLeft == 0) {
                            stopCountdown();
                        }
                        break;
                    case 1:
                        verifyButton.setText(getString(R.string.get_verify_again));
                        verifyButton.setEnabled(true);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    //  方法用来初始化并开始计时器
    private void startCountdown() {
        // The null check stops a repeated request from scheduling a second timer while one runs;
        // stopCountdown clears the task so a later request can start again.
        if (countdownTask == null) {
            countdownTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, so it touches no views and just posts the
                    // count; handleMessage reads secondsLeft directly, not arg1.
                    secondsLeft--;
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = secondsLeft;
                    countdownHandler.sendMessage(message);
                }
            };
            countdownTimer = new Timer();
            // First tick after one second, then one per second.
            countdownTimer.schedule(countdownTask, 1000, 1000);
        }
    }

    //  方法用来停止计时器
    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask = null;
        }
        // With the decrement coming before display, 61 makes the next countdown's first tick show
        // 60s.
        secondsLeft = 61;
        // Posts the reset message only when countdownHandler exists.
        if (countdownHandler != null) {
            countdownHandler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(R.string.register_title_first)
                .setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back)
                .setLeftClickListener(backListener);
    }

    @Override
    protected void initWindows() {
        this.isFullScreen(false);
        this.canSwipeBack(true);
    }

    @Override
    public void onCountdownRequested() {
        startCountdown();
        // Each request builds a fresh Handler, replacing any earlier one.
        createHandler();
    }

    @Override
    public void onSendCodeFailed(String message) {

    }

    @Override
    public void onSendCodeSucceeded(String msg) {
    }

    @Override
    public void onVerifySucceeded() {
    }

    @Override
    public void enableVerifyButton() {
        verifyButton.setEnabled(true);
    }

    @Override
    public void showResetPasswordStep() {
        // Stopping the countdown also restores the verify button; the number and code are kept
        // before the flipper moves on to the password page.
        stopCountdown();
        mobile = getMobile();
        verifyCode = getVerifyCode();
        contentFlipper.setInAnimation(this, R.anim.slide_in_from_right);
        contentFlipper.setOutAnimation(this, R.anim.slide_out_to_left);
        contentFlipper.showNext();
        viewHead.setTitleRes(R.string.register_title_second);
    }

    @Override
    public void showDetailStep() {
        // Captures the second page's password, then slides in the third page with the same
        // animations.
        password = getPassword();
        contentFlipper.setInAnimation(this, R.anim.slide_in_from_right);
        contentFlipper.setOutAnimation(this, R.anim.slide_out_to_left);
        contentFlipper.showNext();
        viewHead.setTitleRes(R.string.register_title_third);
    }

    @OnClick({R.id.iv_register_avater, R.id.btn_register_finish, R.id.btn_register_verify, R.id.btn_register_next, R.id.btn_register_second_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_register_avater:
                new PhotoDialogFragment().show(getSupportFragmentManager(), "PhotoDialogFragment");
                break;
            case R.id.btn_register_verify:
                // Passes the raw text of the mobile field; nothing here checks its format before
                // the request.
                forgetPresenter.requestVerifyCode(mobileEdit.getText().toString());
                KeyboardUtils.hideKeyboard(mobileEdit, this);
                break;
            case R.id.btn_register_next:
                forgetPresenter.checkVerifyCode(mobileEdit.getText().toString(), verifyEdit.getText().toString());
                break;
            case R.id.btn_register_second_next:
                stepPresenter.nextStep();
                break;
            case R.id.btn_register_finish:
                // Only the nickname is required at this point: an empty one shows a toast instead
                // of calling submitRegistration.
                if (TextUtils.isEmpty(nicknameEdit.getText().toString())){
                    ToastUtils.show(this, "昵称还未填写", Toast.LENGTH_SHORT);
                }else {
                    stepPresenter.submitRegistration();
                }
                break;
        }
    }

    @Override
    public void onPickAlbum() {
        // Request code 1 marks an album pick for onActivityResult; the "Single" flag goes to
        // AlbumActivity in the bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("Single", true);
        goActivityResult(AlbumActivity.class, bundle, 1);
    }

    @Override
    public void onTakePhoto() {
        // Keeps the returned path so the request-code-2 branch of onActivityResult can crop that
        // file.
        avatarPath = ImageUtils.takePhoto(this);
    }


    @Override
    public void showAvatar(String avatarUrl) {
        // The URL is kept for getAvatarUrl and loaded into the round image, with ic_avater as the
        // placeholder.
        this.avatarUrl = avatarUrl;
        ImageLoader.loadImage(this, avatarUrl, avaterImageView, R.mipmap.ic_avater);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 both start a crop with 300, 300 from a file path; code 3 receives the
        // cropped bitmap.
        if (requestCode == 1) {
            // For code 1 only data and its "image" extra are checked; resultCode is not read.
            if (data != null) {
                avatarPath = data.getStringExtra("image");
                if (avatarPath != null) {
                    // 进行裁剪
                    ImageUtils.cropImage(this, Uri.fromFile(new File(avatarPath)), 300, 300);
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK && avatarPath != null) {
                // 进行裁剪
                ImageUtils.cropImage(this, Uri.fromFile(new File(avatarPath)), 300, 300);
            }
        } else if (requestCode == 3) {
            if (data != null) {
                // 取得裁切后的图片
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    // The cropped image gets a fresh timestamped file under StoragePaths.imageDir and
                    // replaces avatarPath, so the upload sends the cropped file rather than the
                    // picked one.
                    avatarPath = StoragePaths.imageDir + BitmapUtils.currentTimestamp() + ".jpg";
                    File path = new File(avatarPath);
                    if (FileUtils.writeStream(path, new ByteArrayInputStream(BitmapUtils.toBytes(bitmap)))) {
                        // The presenter is notified only when the bitmap's bytes were written to
                        // the new file.
                        uploadPresenter.onAvatarSaved();
                    }
                }
            }
        }
    }

    @Override
    public void uploadAvatar(String token) {
        // Sends whatever avatarPath holds now, together with the token; after a saved crop that is
        // the crop file.
        uploadPresenter.upload(avatarPath, token);
    }

    @Override
    public void onRegisterFailed(String errorMessage) {

    }

    @Override
    public void finishRegistration() {
        // The launching screen receives result code 100 in its onActivityResult.
        setResult(100);
        finish();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no more ticks are posted; unlike stopCountdown it sends no reset
        // message and leaves secondsLeft unchanged.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask = null;
        }
    }

    @OnTextChanged(value = R.id.et_register_mobile, callback = Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // 输入满11位手机号时交给presenter检查
        if (s.toString().length() == 11) {
            // Exact length only: typing the 11th digit triggers a check, a 12-character entry does
            // not, and deleting back to 11 triggers it again.
            forgetPresenter.checkMobile(s.toString());
        }
    }

    @OnCheckedChanged(R.id.ckb_register_boy)
    public void onBoyChanged(boolean b) {
        // Keeps exactly one box checked: checking boy unchecks girl, and unchecking boy checks
        // girl. The chain stops because setChecked fires no listener when the state is unchanged.
        girlCheckBox.setChecked(!b);
    }

    @OnCheckedChanged(R.id.ckb_register_girl)
    public void onGirlChanged(boolean b) {
        // Mirror of onBoyChanged; the same unchanged-state rule ends the back-and-forth.
        boyCheckBox.setChecked(!b);
    }
    
    @OnTextChanged(value = R.id.et_register_mobile, callback = Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @OnTextChanged(value = R.id.et_register_mobile, callback = Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public String getMobile() {
        return mobileEdit.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return verifyEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return confirmEdit.getText().toString();
    }

    @Override
    public String getNickname() {
        return nicknameEdit.getText().toString();
    }

    @Override
    public String getGender() {
        // Any state without boy checked yields "女", including neither box checked; the value is
        // logged before being returned.
        Logger.logDebug(boyCheckBox.isChecked() ? "男" : "女");
        return boyCheckBox.isChecked() ? "男" : "女";
    }

    @Override
    public String getDescription() {
        return describeEdit.getText().toString();
    }

    @Override
    public String getAvatarUrl() {
        // Null if showAvatar has not run yet.
        return avatarUrl;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics session and page tracking are paired with onResume under the same page name.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("RegisterActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one ended in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("RegisterActivity");
    }
}
