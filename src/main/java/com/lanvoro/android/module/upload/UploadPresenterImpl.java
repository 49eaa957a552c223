/*
 * Handles the avatar in two steps for a RegisterView. onAvatarSaved asks the server for an upload
 * token and passes it to the view's uploadAvatar. upload sends a file with such a token through a
 * Qiniu UploadManager and reports the returned url to showAvatar. An error in either step becomes
 * a toast.
 */
package com.lanvoro.android.module.upload;

import com.lanvoro.android.http.UploadClient;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.ui.login.login.view.RegisterView;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;

import rx.Subscriber;

/**
 * Uploads the avatar with a token from the server; the upload host is the api_base_url server.
 */
public class UploadPresenterImpl implements UploadPresenter {

    private RegisterView view;

    public UploadPresenterImpl(RegisterView view) {
        this.view = view;
    }

    @Override
    public void onAvatarSaved() {
        new AppServiceImpl().getUploadToken().subscribe(new Subscriber<ResultEntity<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showToast(e.getMessage());
            }

            @Override
            public void onNext(ResultEntity<String> result) {
                // Only status "1" carries a token; otherwise the server's message is shown and no
                // upload starts.
                if ("1".equals(result.getStatus())) {
                    view.uploadAvatar(result.getData());
                } else {
                    view.showToast(result.getMsg());
                }
            }
        });
    }

    @Override
    public void upload(String path, String token) {
        // A new manager is made per call, so each upload reads api_base_url afresh.
        UploadManager uploadManager = UploadClient.newUploadManager();
        uploadManager.put(new File(path), null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The upload counts as done only if the response is OK and its JSON holds a url
                // key.
                if (info.isOK() && response != null && response.has("url")) {
                    view.showAvatar(response.optString("url"));
                } else {
                    view.showToast(info.error);
                }
            }
        }, null);
    }
}
