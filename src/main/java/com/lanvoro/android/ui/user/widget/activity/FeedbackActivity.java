/*
 * Collects feedback text and, when the header's release button is tapped, asks the presenter to
 * submit it. The activity exposes the text through getContent and its UI responses through the
 * other view methods, for the presenter to call. onFeedbackSubmitted shows a thank-you toast and
 * closes the screen.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.ui.user.presenter.FeedbackPresenter;
import com.lanvoro.android.ui.user.presenter.FeedbackPresenterImpl;
import com.lanvoro.android.ui.user.view.FeedbackView;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述：意见反馈页
 */
public class FeedbackActivity extends BaseActivity implements FeedbackView {
    @Bind(R.id.view_head)
    HeaderView viewHead;
    @Bind(R.id.et_feedback_content)
    EditText contentEdit;

    private FeedbackPresenter presenter;

    private LoadingDialog loadingDialog;

    @Override
    public String getContent() {
        // The text is read at call time, so it returns whatever is in the field when the presenter
        // asks.
        return contentEdit.getText().toString();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void onFeedbackSubmitted() {
        ToastUtils.show(this, "谢谢反馈");
        finish();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused; later calls only show it again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never ran.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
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
        // The release button forwards straight to the presenter without checking the text first.
        viewHead.setTitleRes(R.string.feedback).setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back).setLeftClickListener(backListener)
                .setRightVisible(true).setRightTextRes(R.string.release).setRightTextColor(0xffecbd0b).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitFeedback();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // The presenter is created before the header is set up, so it exists before the release
        // button can be tapped.
        presenter = new FeedbackPresenterImpl(this);
        initTitleWidget();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("FeedbackActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("FeedbackActivity");
    }
}
