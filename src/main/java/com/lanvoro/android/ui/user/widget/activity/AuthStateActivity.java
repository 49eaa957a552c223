/*
 * Verification screen. The button opens the QupaiService recording page with request code 100, and
 * a successful recording is passed to VideoEditActivity with request code 200. A successful edit
 * marks the state as pending review and disables the button. On creation, user info is loaded when
 * App.token is empty, and the stored auth status sets the initial text and button state.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duanqu.qupai.sdk.android.QupaiManager;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.util.EditResult;
import com.umeng.analytics.MobclickAgent;

public class AuthStateActivity extends BaseActivity {

	@Bind(R.id.view_head)
	HeaderView viewHead;
	@Bind(R.id.btn_auth)
	Button btn_auth;
	@Bind(R.id.tv_state)
	TextView tv_state;



	/**
	 * Reads the recorded path, thumbnails and duration from the result intent through EditResult
	 * and packs them with TYPE "AUTH". Only the first thumbnail is passed on, so the array needs
	 * at least one entry.
	 */
	private Bundle buildVideoArgs(Intent data) {
		EditResult reader = new EditResult(data);
		String videoUrl = reader.getPath();
		String[] thumbnails = reader.getThumbnails();
		long time = reader.getDuration();
		Bundle args = new Bundle();
		args.putString("VideoUrl", videoUrl);
		args.putString("Thumbnail", thumbnails[0]);
		args.putLong("time", time);
		args.putString("TYPE", "AUTH");
		return args;
	}

	@Override
	protected void initTitleWidget() {
		super.initTitleWidget();
		viewHead.setTitleRes(R.string.meizi_auth)
				.setLeftVisible(true)
				.setLeftImageRes(R.drawable.btn_back)
				.setLeftClickListener(backListener);
	}

	@Override
	protected void initWindows() {
		isFullScreen(false);
		canSwipeBack(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed results for either request are ignored.
		if (resultCode != RESULT_OK) return;
		switch (requestCode) {
			case 100:
				Intent intent = new Intent(this, VideoEditActivity.class);
				intent.putExtras(buildVideoArgs(data));
				startActivityForResult(intent, 200);
				break;
			case 200:
				tv_state.setText("待审核");
				btn_auth.setEnabled(false);
				break;
		}
	}

	@OnClick(R.id.btn_auth)
	void onClick(View v) {
		QupaiService mQupaiService = QupaiManager.getQupaiService(v.getContext());
		// A null service produces a long toast saying the plugin is not initialized and leaves the
		// screen unchanged.
		if (mQupaiService == null) {
			Toast.makeText(this, "插件没有初始化，无法获取 QupaiService", Toast.LENGTH_LONG).show();
		} else {
			mQupaiService.showRecordPage(this, 100, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authstate);
		ButterKnife.bind(this);
		initTitleWidget();
		if (TextUtils.isEmpty(App.token)) {
			App.loadUserInfo();
		}
		// Status "0" shows pending review with the button disabled, and "-2" says no video was
		// uploaded or it failed review and enables the button. Any other status keeps the layout's
		// defaults.
		if (App.getAuthStatus().equals("0")) {
			tv_state.setText("待审核");
			btn_auth.setEnabled(false);
		} else if (App.getAuthStatus().equals("-2")) {
			tv_state.setText("未上传认证视频或视频审核未通过");
			btn_auth.setEnabled(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("AuthStateActivity");
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("AuthStateActivity");
	}


}
