/*
 * Account screen that shows the stored mobile number, or a prompt to bind one, and keeps the
 * password row hidden until a number exists. Tapping the number opens BindMobileActivity for a
 * result, and a successful result for request 1 rereads the stored number. The two password texts
 * open the update-password and forget-password screens.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.util.PrefsUtils;
import com.lanvoro.android.ui.login.login.ForgetPasswordActivity;
import com.lanvoro.android.ui.login.login.UpdatePasswordActivity;
import com.umeng.analytics.MobclickAgent;

public class AccoutManageActivity extends BaseActivity {

	@Bind(R.id.view_head)
	HeaderView viewHead;
	@Bind(R.id.tv_mobile)
	TextView mobileText;
	@Bind(R.id.ll_password)
	LinearLayout passwordLayout;

	/**
	 * Reads the "MOBILE" preference on each call. An empty or null value shows the bind prompt and
	 * hides passwordLayout; otherwise the number and the password row are shown.
	 */
	private void refreshMobileText() {
		String mobile = PrefsUtils.getString(this, "MOBILE");
		if (TextUtils.isEmpty(mobile)) {
			mobileText.setText("绑定手机号码");
			passwordLayout.setVisibility(View.GONE);
		} else {
			mobileText.setText(mobile);
			passwordLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initDataRequest() {
		super.initDataRequest();
		refreshMobileText();
	}

	@Override
	protected void initTitleWidget() {
		super.initTitleWidget();
		viewHead.setTitleRes(R.string.account_save)
				.setLeftVisible(true)
				.setLeftImageRes(R.drawable.btn_back)
				.setLeftClickListener(backListener);
	}

	@Override
	protected void initWindows() {
		super.initWindows();
		isFullScreen(false);
		canSwipeBack(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1, the bind-mobile screen, triggers a refresh; results for codes 200 and
		// 100 from the password screens change nothing here.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				refreshMobileText();
			}
		}
	}

	@OnClick({R.id.tv_mobile, R.id.tv_update_password, R.id.tv_forget_password})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_mobile:
				String mobile = PrefsUtils.getString(this, "MOBILE");
				Bundle mBundle = new Bundle();
				// Tag 1 is sent when no number is stored; tag 2 is sent together with the current
				// number under "mobile".
				if (TextUtils.isEmpty(mobile)) {
					mBundle.putInt("tag", 1);
				} else {
					mBundle.putInt("tag", 2);
					mBundle.putString("mobile", mobile);
				}
				goActivityResult(BindMobileActivity.class, mBundle, 1);
				break;
			case R.id.tv_update_password:
				goActivityResult(UpdatePasswordActivity.class, 200);
				break;
			case R.id.tv_forget_password:
				goActivityResult(ForgetPasswordActivity.class, 100);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_manage);
		ButterKnife.bind(this);
		// initTitleWidget and initDataRequest both use bound views, so they must follow
		// ButterKnife.bind.
		initTitleWidget();
		initDataRequest();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("AccoutManageActivity");
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("AccoutManageActivity");
	}
}
