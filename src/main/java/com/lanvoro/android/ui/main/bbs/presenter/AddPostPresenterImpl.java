/*
 * Drives an AddPostView through three steps. requestUploadUrl fetches a token, which reaches the
 * view through uploadImages. uploadImage puts one photo with that token and hands its address to
 * onImageUploaded. publishPost then creates the post through CircleService. One failed flag is
 * shared by all uploads of a batch, and a new token request clears it. Errors from all three steps
 * go through fail, which stops the spinner and toasts.
 */
package com.lanvoro.android.ui.main.bbs.presenter;

import com.lanvoro.android.http.UploadClient;
import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.ui.main.bbs.view.AddPostView;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.ui.service.CircleService;
import com.lanvoro.android.util.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Photos go to the upload host (the api_base_url setting) one by one; the post is published only
 * once the screen has every address. A failed upload stops there and nothing is published.
 */
public class AddPostPresenterImpl implements AddPostPresenter {

    private AddPostView view;
    private AppService appService = new AppServiceImpl();
    private CircleService circleService = new CircleServiceImpl();
    /**
     * Built once in the constructor and reused for every photo this presenter uploads.
     */
    private UploadManager uploadManager;
    /**
     * Set by the first failed upload. Each later completion checks it and returns, so a batch
     * shows at most one upload toast and gives no more addresses.
     */
    private boolean failed;

    public AddPostPresenterImpl(AddPostView view) {
        this.view = view;
        uploadManager = UploadClient.newUploadManager();
    }

    @Override
    public void requestUploadUrl() {
        view.showLoading();
        // Cleared before the token request so that uploads of a new attempt are reported again
        // after an earlier batch failed.
        failed = false;
        appService.getUploadToken().subscribe(new Subscriber<ResultEntity<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                fail(e.getMessage());
            }

            @Override
            public void onNext(ResultEntity<String> result) {
                // Status "1" is success. Any other status hides loading and toasts the server's
                // message, and the view never gets a token.
                if ("1".equals(result.getStatus())) {
                    view.uploadImages(result.getData());
                } else {
                    fail(result.getMsg());
                }
            }
        });
    }

    @Override
    public void uploadImage(String token, String path) {
        // No key and no upload options are passed, only the file path, the token and the
        // completion handler.
        uploadManager.put(path, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Once one photo has failed, the completions of the other photos are dropped here.
                if (failed) {
                    return;
                }
                // Success needs both an OK response and a JSON body. The address is read from the
                // "url" field, and org.json's optString gives an empty string if that field is
                // missing.
                if (info.isOK() && response != null) {
                    view.onImageUploaded(response.optString("url"));
                } else {
                    failed = true;
                    fail(App.getAppContext().getString(R.string.upload_failed));
                }
            }
        }, null);
    }

    @Override
    public void publishPost(String modId, String tagId, String title, String content, String images) {
        // This spinner is hidden either in onNext or in fail, so it stops on every outcome.
        view.showLoading();
        // topic_type "0" is the image and text post, which the server keeps under mod 8
        circleService.createCircle(App.uid, App.token, "0", tagId, null, null, null, null, null, title, content, images)
                .subscribe(new Subscriber<ResultEntity<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail(e.getMessage());
                    }

                    @Override
                    public void onNext(ResultEntity<String> result) {
                        // Loading is hidden before the status check, so it stops on both outcomes.
                        // onPublished runs only for status "1".
                        view.hideLoading();
                        if ("1".equals(result.getStatus())) {
                            view.onPublished();
                        } else {
                            ToastUtils.show(App.getAppContext(), result.getMsg());
                        }
                    }
                });
    }

    /**
     * The shared failure path for token, upload and publish errors: it stops the spinner first,
     * then shows msg.
     */
    private void fail(String msg) {
        view.hideLoading();
        ToastUtils.show(App.getAppContext(), msg);
    }
}
