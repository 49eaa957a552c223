/*
 * Runs a two-step password reset screen inside one ViewFlipper. On the first page an 11-character
 * mobile number triggers a check, the verify button asks for a code, onCountdownRequested starts a
 * countdown that keeps the button disabled, and the next button submits mobile and code for
 * checking. showResetPasswordStep saves the mobile and code and slides to the second page, where
 * the finish button sends the new password, its confirmation and the saved values to
 * resetPresenter. The countdown runs on a java.util.Timer thread and reaches the button through a
 * Handler, sharing the timer, timerTask and countdown fields.
 */
package com.lanvoro.android.ui.login.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lanvoro.android.R;
import com.lanvoro.android.mvp.presenter.ForgetPasswordPresenter;
import com.lanvoro.android.mvp.presenter.ForgetPasswordPresenterImpl;
import com.lanvoro.android.mvp.view.ForgetPasswordView;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.util.KeyboardUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.ui.login.login.presenter.ResetPasswordPresenter;
import com.lanvoro.android.ui.login.login.presenter.ResetPasswordPresenterImpl;
import com.lanvoro.android.ui.login.login.view.VerifyCodeView;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * className：ForgetPasswordActivity
 * description：忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements
		ForgetPasswordView, VerifyCodeView {

	/**
	 * presenter receives the step-one calls (mobile check, sending and checking the code);
	 * resetPresenter receives the step-two password reset.
	 */
	private ForgetPasswordPresenter presenter;
	private ResetPasswordPresenter resetPresenter;
	@Bind(R.id.view_head) HeaderView viewHead;
	@Bind(R.id.et_forget_mobile) EditText mobileEtit;
	@Bind(R.id.et_forget_verify) EditText verifyEdit;
	@Bind(R.id.et_forget_password) EditText passwordEdit;
	@Bind(R.id.et_forget_confirm_password) EditText confirmEdit;

	@Bind(R.id.vf_forget_content) ViewFlipper contentViewFlipper;

	@Bind(R.id.btn_forget_verify) Button verifyButton;
	@Bind(R.id.btn_forget_next) Button nextButton;

	/**
	 * Copied from the step-one fields in showResetPasswordStep and sent with the new password;
	 * both are null until that step has run.
	 */
	private String mobile, verifyCode;

	/**
	 * timer is non-null exactly while a countdown runs; handleMessage relies on that to drop ticks
	 * queued before stopCountdown.
	 */
	private Timer timer = null;
	private TimerTask timerTask = null;
	private Handler handler;
	/**
	 * Decremented on the Timer thread and read on the handler's thread when each tick message is
	 * handled.
	 */
	private int countdown = 60;// 剩余时间

	/**
	 * 初始化Handler
	 */
	private void initHandler() {
		// The no-argument Handler runs handleMessage on the thread that called initHandler, so the
		// button is updated there rather than on the Timer thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					// Ticks still queued after stopCountdown find timer null and are skipped, so
					// they cannot overwrite the get-again text with a stale count.
					if (timer == null) {
						break;
					}
					verifyButton.setText(countdown + "s");
					verifyButton.setEnabled(false);
					// At zero the button has just shown 0s; stopCountdown then cancels the timer
					// and posts message 1 to re-enable it.
					if (countdown == 0) {
						stopCountdown();
					}
					break;
				case 1:
					verifyButton
							.setText(getString(R.string.get_verify_again));
					verifyButton.setEnabled(true);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * Does nothing while a task exists, so a repeated request does not start a second timer; ticks
	 * begin one second after scheduling and repeat every second.
	 */
	private void startCountdown() {
		if (timerTask == null) {
			timerTask = new TimerTask() {

				@Override
				public void run() {
					countdown--;

					Message msg = new Message();
					msg.what = 0;
					msg.arg1 = countdown;// 告诉handler 当前的时间
					handler.sendMessage(msg);
				}
			};

			timer = new Timer();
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

		// Each tick decrements before the count is shown, so the first run starts from 60 and
		// shows 59s first, while this reset to 61 makes later runs show 60s first.
		countdown = 61;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onSendCodeSucceeded(String msg) {
	}

	@Override
	public void onSendCodeFailed(String error) {
		// Re-enables the button so the user can ask for a code again.
		verifyButton.setEnabled(true);
	}

	@Override
	public void onVerifySucceeded() {
		Toast.makeText(this, "验证成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showToast(String msg) {
		ToastUtils.show(this, msg, Toast.LENGTH_SHORT);
	}

	@Override
	public void showToastAndFinish(String msg, boolean cancel) {
		ToastUtils.show(this, msg, Toast.LENGTH_SHORT);
		if (cancel) {
			finish();
		}
	}

	@Override
	public void showResetPasswordStep() {
		mobile = mobileEtit.getText().toString();
		verifyCode = verifyEdit.getText().toString();
		viewHead.setTitleRes(R.string.find_password_two);
		// The animations are set before showNext so the move from the step-one page to the next
		// child slides in from the right.
		contentViewFlipper.setInAnimation(this, R.anim.slide_in_from_right);
		contentViewFlipper.setOutAnimation(this, R.anim.slide_out_to_left);
		contentViewFlipper.showNext();
	}

	@OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_forget_mobile)
	void afterTextChanged(Editable s) {
		// Only a length of exactly 11 triggers the check, e.g. typing the eleventh digit checks
		// the number while 10 or 12 characters do not.
		if (s.toString().length() == 11) {
			presenter.checkMobile(s.toString());
		}
	}

	@OnTextChanged(value = R.id.et_forget_mobile, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
	void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@OnTextChanged(value = R.id.et_forget_mobile, callback = OnTextChanged.Callback.TEXT_CHANGED)
	void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@OnClick({ R.id.btn_forget_verify, R.id.btn_forget_next,
			R.id.btn_forget_finish })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_forget_verify:
			// 获取验证码
			presenter.sendVerifyCode(mobileEtit.getText().toString());
			KeyboardUtils.hideKeyboard(mobileEtit, this);
			break;
		case R.id.btn_forget_next:
			// 下一步
			presenter.checkVerifyCode(mobileEtit.getText().toString(), verifyEdit
					.getText().toString());
			break;
		case R.id.btn_forget_finish:
			// 完成
			resetPresenter.resetPassword(passwordEdit.getText().toString(),
					confirmEdit.getText().toString(), mobile, verifyCode);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		ButterKnife.bind(this);
		initTitleWidget();
		presenter = new ForgetPasswordPresenterImpl(this);
		resetPresenter = new ResetPasswordPresenterImpl(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops the Timer thread so no further ticks are posted once the activity
		// is destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask = null;
		}
	}

	@Override
	protected void initWindows() {
		isFullScreen(false);
		canSwipeBack(true);
	}

	@Override
	protected void initTitleWidget() {
		super.initTitleWidget();
		// 初始化标题栏
		viewHead.setTitleRes(R.string.find_password_one).setLeftVisible(true)
				.setLeftImageRes(R.drawable.btn_back)
				.setLeftClickListener(backListener);
	}

	@Override
	public void onCountdownRequested() {
		// The timer is scheduled before initHandler assigns handler; the one-second delay before
		// the first tick is what gives initHandler time to run first.
		startCountdown();
		initHandler();
	}

	@Override
	public void onPause() {
		super.onPause();
		// These pause and page-end calls pair with the resume and page-start calls in onResume
		// under the same page name.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("ForgetPasswordActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("ForgetPasswordActivity");
	}

}
