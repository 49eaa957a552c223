/*
 * Form screen for a new card. Three edit fields expose their current text through the AddCardView
 * getters, and the header's right button calls publish on a CardListPresenterImpl built with this
 * activity as its view. The view callbacks show toasts, show or dismiss a loading dialog, and end
 * the screen with result code 100.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.common.presenter.CardListPresenter;
import com.lanvoro.android.common.presenter.CardListPresenterImpl;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.ui.user.view.AddCardView;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class AddMineCardActivity extends BaseActivity implements AddCardView {
	@Bind(R.id.view_head)
	HeaderView viewHead;
	@Bind(R.id.et_title)
	EditText titleEdit;
	@Bind(R.id.et_answer)
	EditText answerEdit;
	@Bind(R.id.et_integral)
	EditText integralEdit;
	private CardListPresenter publisher;
	private LoadingDialog loadingDialog;

	@Override
	public String getTitleText() {
		return titleEdit.getText().toString();
	}

	@Override
	public void showToast(String msg) {
		ToastUtils.show(this, msg);
	}

	@Override
	public String getAnswerText() {
		return answerEdit.getText().toString();
	}

	@Override
	public String getIntegralText() {
		return integralEdit.getText().toString();
	}

	@Override
	public void showLoading() {
		// A new dialog is created on each call and only the latest is kept, so hideLoading
		// dismisses just that one and must come after showLoading.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
	}

	@Override
	public void hideLoading() {
		loadingDialog.dismiss();
	}

	@Override
	public void finishWithResult() {
		// Result code 100 is what the caller sees in onActivityResult, not RESULT_OK.
		setResult(100);
		finish();
	}

	@Override
	protected void initTitleWidget() {
		super.initTitleWidget();
		viewHead.setTitleRes(R.string.add_card)
				.setLeftVisible(true)
				.setLeftImageRes(R.drawable.btn_back)
				.setLeftClickListener(backListener)
				.setRightVisible(true)
				.setRightTextRes(R.string.release)
				.setRightTextColor(0xffecbd0b)
				.setRightClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						publisher.publish();
					}
				});
	}

	@Override
	protected void initWindows() {
		super.initWindows();
		isFullScreen(false);
		canSwipeBack(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_card_add);
		ButterKnife.bind(this);
		// Created before initTitleWidget; the right-button listener reads publisher only when
		// clicked.
		publisher = new CardListPresenterImpl(this);
		initTitleWidget();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("AddMineCardActivity");
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("AddMineCardActivity");
	}
}
