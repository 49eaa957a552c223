/*
 * Collects free-text feedback and hands it to the presenter when the header's right button is
 * tapped. The presenter, created in newInstance, reads the text through getEditContent and reports
 * back through the EditView methods. setEditContent shows its text as a toast, saveEdit closes the
 * screen, and showLoading and hideLoading act on the loading dialog. Umeng page tracking runs on
 * resume and pause.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewAnimator;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.ui.callback.RefreshCallback;
import com.lanvoro.android.ui.presenter.impl.FeedbackPresenter;
import com.lanvoro.android.ui.view.EditView;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.widget.HeaderView;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, EditView {
  private HeaderView headerView;
  private EditText contentEdit;
  private RefreshCallback presenter;
  private LoadingDialog loadingDialog;

  @Override public String getEditContent() {
    return contentEdit.getText().toString();
  }

  @Override public void setEditContent(String text) {
    ToastUtils.showToastText(this, text);
  }

  /**
   * Only dismisses a dialog that already exists, so it does nothing until hideLoading has created
   * one.
   */
  @Override public void showLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override public void saveEdit() {
    finish();
  }

  @Override protected int getLayout() {
    return R.layout.activity_feedback;
  }

  @Override protected void initTitleWidget() {
    super.initTitleWidget();
    ((ViewAnimator) findViewById(R.id.va_feedback_title)).setDisplayedChild(1);
    headerView = (HeaderView) findViewById(R.id.view_title);
    contentEdit = (EditText) findViewById(R.id.et_feedback_content);
    // The right button of the title bar found above is the one that submits, through onClick.
    headerView.setRightClickListener(this);
  }

  @Override protected void initWindows() {
    super.initWindows();
    isFullScreen(false);
    canSwipeBack(true);
  }

  /**
   * Creates the dialog on first use and reuses that instance on later calls.
   */
  @Override public void hideLoading() {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this);
    }
    loadingDialog.show();
  }

  @Override protected void newInstance() {
    super.newInstance();
    presenter = new FeedbackPresenter(this);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      // Only the header's right button is handled; clicks from any other view fall through.
      case R.id.ll_right:
        presenter.onRefresh();
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd(getString(R.string.feed_back));
  }

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart(getString(R.string.feed_back));
  }
}
