package com.lanvoro.android.module.upload;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.ui.login.login.view.RegisterView;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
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
        new AppServiceImpl().fetchConfig().subscribe(new Subscriber<ResultEntity<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showToast(e.getMessage());
            }

            @Override
            public void onNext(ResultEntity<String> result) {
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
        ServiceAddress host = new ServiceAddress(App.getInstance().getString(R.string.api_base_url));
        UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(new Zone(host, host)).build());
        uploadManager.put(new File(path), null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK() && response != null && response.has("url")) {
                    view.showAvatar(response.optString("url"));
                } else {
                    view.showToast(info.error);
                }
            }
        }, null);
    }
}
