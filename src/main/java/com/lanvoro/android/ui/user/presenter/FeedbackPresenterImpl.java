/*
 * Sends the feedback form's trimmed text with the user id and device details. Loading shows while
 * the request runs, and at the end either the error text or the submitted state is shown.
 */
package com.lanvoro.android.ui.user.presenter;

import android.text.TextUtils;

import com.lanvoro.android.App;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.user.view.FeedbackView;
import com.lanvoro.android.util.DeviceUtil;

import rx.Subscriber;

public class FeedbackPresenterImpl implements FeedbackPresenter {

    private FeedbackView view;
    private UserService userService;

    public FeedbackPresenterImpl(FeedbackView view) {
        this.view = view;
        this.userService = new SocialRepositoryImpl();
    }

    /** Empty text is not sent; the form is told to ask for some. */
    @Override
    public void submitFeedback() {
        // getContent must not return null. Text of spaces only counts as empty after trim.
        String content = view.getContent().trim();
        if (TextUtils.isEmpty(content)) {
            view.showMessage("请输入反馈内容");
            return;
        }
        view.showLoading();
        // The fixed category string, device id, OS version and model go with each feedback.
        userService.sendFeedback(App.uid, content, DeviceUtil.getDeviceId(App.getInstance()), "意见反馈",
                DeviceUtil.getOsVersion(), DeviceUtil.getDeviceModel()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(String msg) {
                // The reply message is not shown; the view only learns that sending finished.
                view.hideLoading();
                view.onFeedbackSubmitted();
            }
        });
    }
}
