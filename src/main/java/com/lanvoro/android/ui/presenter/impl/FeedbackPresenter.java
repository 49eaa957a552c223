/*
 * Sends the user's feedback text when the view triggers a refresh. Empty text is answered with a
 * prompt written into the edit field. Otherwise the text is sent with device details, and the view
 * is told when sending ends.
 */
package com.lanvoro.android.ui.presenter.impl;

import android.text.TextUtils;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.ui.callback.RefreshCallback;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.view.EditView;
import com.lanvoro.android.util.DeviceUtil;
import com.lanvoro.android.util.UserManager;

import rx.Subscriber;

public class FeedbackPresenter implements RefreshCallback {

    private EditView view;
    private UserService feedbackModel;

    public FeedbackPresenter(EditView view) {
        this.view = view;
        this.feedbackModel = new SocialRepositoryImpl();
    }

    @Override
    public void onRefresh() {
        String edit = view.getEditContent();
        // Empty or null text sends nothing. Only the prompt is set.
        if (TextUtils.isEmpty(edit)) {
            view.setEditContent(App.getInstance().getString(R.string.feedback_content_is_empty));
        } else {
            view.hideLoading();
            // The text goes in as both the second and the fourth argument, alongside the user id,
            // device id, OS version and device model.
            feedbackModel.sendFeedback(UserManager.getUid(), edit,
                    DeviceUtil.getDeviceId(App.getInstance()), edit, DeviceUtil.getOsVersion(), DeviceUtil.getDeviceModel()).subscribe(new Subscriber<String>() {

                @Override
                public void onCompleted() {
                    // Ends the loading state that hideLoading started before the request.
                    view.showLoading();
                }

                @Override
                public void onError(Throwable e) {
                    // A failure ends loading and puts the send-failed message into the edit field.
                    // On success, saveEdit is called instead.
                    view.showLoading();
                    view.setEditContent(App.getInstance().getString(R.string.feedback_send_failed));
                }

                @Override
                public void onNext(String s) {
                    view.saveEdit();
                }
            });
        }
    }
}
