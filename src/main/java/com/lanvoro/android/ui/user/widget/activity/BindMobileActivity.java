/*
 * Lets the user bind a mobile number, or replace the current one, using a verification code and a
 * password typed twice. Typing an 11-character number asks the presenter to check it, and the code
 * button asks for a code; a successful send starts a countdown on the button. The bind button
 * hands both password entries to the password-check presenter, and the submitRegistration callback
 * passes number, code and password to presenter.bindMobile. A Timer thread decrements the shared
 * countdown under the activity's lock and posts each tick to a Handler, which alone changes the
 * button.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.mvp.presenter.BindMobilePresenter;
import com.lanvoro.android.mvp.presenter.BindMobilePresenterImpl;
import com.lanvoro.android.mvp.view.BindMobileView;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.util.KeyboardUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.ui.user.presenter.PasswordCheckPresenter;
import com.lanvoro.android.ui.user.presenter.PasswordCheckPresenterImpl;
import com.lanvoro.android.ui.user.view.PasswordCheckView;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：绑定手机页
 */
public class BindMobileActivity extends BaseActivity implements BindMobileView, PasswordCheckView {
    @Bind(R.id.view_head)
    HeaderView viewHead;
    @Bind(R.id.tv_old_mobile)
    TextView oldMobileText;
    @Bind(R.id.et_register_mobile)
    EditText editText;
    @Bind(R.id.et_register_verify)
    EditText verifyText;
    @Bind(R.id.btn_getverification_code)
    Button sendVerication;
    @Bind(R.id.btn_bindmobile)
    Button bindMobile;
    @Bind(R.id.et_password)
    EditText editPassword;
    @Bind(R.id.et_password_re)
    EditText editPasswordre;

    /**
     * 标识：1、绑定手机号码  2、更换手机号码
     */
    private int tag;
    /**
     * 当前绑定的手机号码
     */
    private String mobile;
    /**
     * 重新获取验证码倒计时
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    private Handler handler;
    /**
     * Message codes: messageTick carries the remaining seconds in arg1, and messageReset restores
     * the retry label and re-enables the button.
     */
    private final int messageTick = 0;
    private final int messageReset = 1;
    /**
     * Shared between the Timer thread and the main thread, so every read and write is synchronized
     * on the activity.
     */
    private int countdownSeconds = 60;

    /**
     * The Handler is created with no Looper argument, so it runs on the thread calling initHandler
     * (here onCreate, the main thread); only handleMessage touches the button, never the Timer
     * thread.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case messageTick:
                        sendVerication.setText(msg.arg1 + "s");
                        sendVerication.setEnabled(false);
                        // When a tick reaches 0, stopCountdown cancels the timer and posts
                        // messageReset, so "0s" shows briefly before the retry label.
                        if (msg.arg1 == 0) {
                            stopCountdown();
                        }
                        break;
                    case messageReset:
                        sendVerication.setText(getString(R.string.get_verify_again));
                        sendVerication.setEnabled(true);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void startCountdown() {
        // The null check stops a second successful send from starting a second timer while one is
        // already running.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                public void run() {
                    int seconds;
                    synchronized (BindMobileActivity.this) {
                        // This is a pre-decrement: from the initial 60, the first tick, one second
                        // after scheduling, shows "59s".
                        seconds = --countdownSeconds;
                    }
                    Message message = new Message();
                    message.what = messageTick;
                    message.arg1 = seconds;
                    handler.sendMessage(message);
                }
            };
            timer = new Timer();
            // The first run is after 1000 ms and later runs every 1000 ms, all on the Timer's own
            // background thread.
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    private void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        synchronized (BindMobileActivity.this) {
            // Resetting to 61 means the next countdown's first tick decrements to 60 and shows
            // "60s".
            countdownSeconds = 61;
        }
        // Posting messageReset queues the label change behind any tick already sent, so the retry
        // label is applied last.
        handler.sendEmptyMessage(messageReset);
    }

    private BindMobilePresenter presenter;
    private PasswordCheckPresenter bindPresenter;

    @OnClick(R.id.btn_getverification_code)
    void getVerificationCode(View view) {
        // 获取验证码
        presenter.sendVerifyCode(editText.getText().toString());
        // Hides the keyboard from the mobile field once the code request has been handed to the
        // presenter.
        KeyboardUtils.hideKeyboard(editText, this);
    }

    /**
     * Only the two password entries go to the password-check presenter here; the bind request
     * itself is sent from submitRegistration.
     */
    @OnClick(R.id.btn_bindmobile)
    void bindMobile(View view) {
        // 绑定手机号
        bindPresenter.checkPassword(editPassword.getText().toString(), editPasswordre.getText().toString());
    }

    @Override
    public void submitRegistration() {
        // Only the first password field is sent; the repeat field is used just in the password
        // check.
        presenter.bindMobile(editText.getText().toString(), verifyText.getText().toString(), editPassword.getText().toString());
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(BindMobileActivity.this, message);
    }

    @OnTextChanged(value = R.id.et_register_mobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // The check fires only when an edit leaves exactly 11 characters, e.g. on typing the 11th
        // digit; shorter or longer text sends nothing.
        if (editable.toString().length() == 11) {
            presenter.checkMobile(editable.toString());
        }
    }

    /**
     * Both handlers are empty but kept because the view binder's TextWatcher calls them.
     */
    @OnTextChanged(value = R.id.et_register_mobile, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @OnTextChanged(value = R.id.et_register_mobile, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Results of the mobile check are not acted on in this screen.
     */
    @Override
    public void onMobileChecked(String mobile) {
    }

    @Override
    public void onMobileCheckFailed() {
    }

    @Override
    public void onCodeSent() {
        startCountdown();
    }

    @Override
    public void onCodeFailed() {
        // Re-enables the button so the user can ask again, since no countdown was started.
        sendVerication.setEnabled(true);
    }

    @Override
    public void onBindSuccess(String mobile) {
        // Stops the countdown before finishing, so the timer thread posts no further ticks to the
        // handler.
        stopCountdown();
        App.setMobile(mobile);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing "tag" defaults to 1 (bind). Only tag 2 reads the current number. The title and
        // the old-number row test tag == 1, so any other value gets the update title and a visible
        // row.
        tag = getIntent().getExtras().getInt("tag", 1);
        if (tag == 2) {
            mobile = getIntent().getExtras().getString("mobile");
        }
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(tag == 1 ? R.string.bind_moblie : R.string.update_moblie).setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back).setLeftClickListener(backListener);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        // For tag 1 the old-number row is hidden. Its text is still set to mobile, which stays
        // null unless tag was 2.
        oldMobileText.setVisibility(tag == 1 ? View.GONE : View.VISIBLE);
        oldMobileText.setText(mobile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindmobile);
        // Binding must come before initTitleWidget and initDataRequest, which use the bound header
        // and old-number view.
        ButterKnife.bind(this);
        initHandler();
        initTitleWidget();
        initDataRequest();
        // The presenters are created after the initial UI setup; nothing before this line calls
        // them, and click or text callbacks reach them only later.
        presenter = new BindMobilePresenterImpl(this);
        bindPresenter = new PasswordCheckPresenterImpl(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics session and page tracking pair with onResume under the page name
        // "BindMobileActivity".
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("BindMobileActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("BindMobileActivity");
    }
}
