/*
 * Publishes a recorded video in three steps: upload the video file, upload its cover, then send
 * both addresses with the title and length to the user service. The cover upload starts only after
 * the video upload succeeds, and publishing only after the cover upload succeeds. Both uploads
 * share one token, which is App.uploadToken when set and otherwise fetched from the app service.
 * Every failed step ends the chain with one view callback.
 */
package com.lanvoro.android.ui.user.presenter;

import android.text.TextUtils;

import com.lanvoro.android.http.UploadClient;
import com.lanvoro.android.App;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.user.view.VideoEditView;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class VideoEditPresenterImpl implements VideoEditPresenter {

    private VideoEditView view;
    private UserService userService;
    private UploadManager uploadManager;

    public VideoEditPresenterImpl(VideoEditView view) {
        this.view = view;
        this.userService = new SocialRepositoryImpl();
        uploadManager = UploadClient.newUploadManager();
    }

    @Override
    public boolean checkTitle(String title) {
        // The title is trimmed first, so a title of only spaces is refused like an empty one.
        if (TextUtils.isEmpty(title.trim())) {
            view.showToast("请输入视频标题");
            return false;
        }
        return true;
    }

    /**
     * Uploads the video (reporting progress) and then the cover to the upload host with one
     * upload token, then publishes them: a verification video when the form's type is "AUTH".
     * Upload errors end in onUploadFailed, a refused publish in onServerFailed.
     */
    @Override
    public void uploadVideo(final File video, final File cover, final String title, final long duration) {
        // A stored App.uploadToken is reused. When it is empty, a token is fetched and the data of
        // the result is used instead.
        Observable<String> token = TextUtils.isEmpty(App.uploadToken)
                ? new AppServiceImpl().getUploadToken().map(new Func1<ResultEntity<String>, String>() {
            @Override
            public String call(ResultEntity<String> result) {
                return result.getData();
            }
        }) : Observable.just(App.uploadToken);
        token.subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed token fetch is reported as an upload failure.
                view.onUploadFailed();
            }

            @Override
            public void onNext(final String uploadToken) {
                // The current time in milliseconds is prefixed to the key, so uploading two files
                // with the same name gives different keys.
                uploadManager.put(video, System.currentTimeMillis() + "_" + video.getName(), uploadToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (!info.isOK() || response == null) {
                            view.onUploadFailed();
                            return;
                        }
                        // This is the video's address from the response's "url" field. It is held
                        // until the cover is stored.
                        final String videoUrl = response.optString("url");
                        // The cover upload uses the same token and has no progress handler, so
                        // progress only ever shows the video.
                        uploadManager.put(cover, System.currentTimeMillis() + "_" + cover.getName(), uploadToken, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (!info.isOK() || response == null) {
                                    view.onUploadFailed();
                                } else {
                                    publish(title, videoUrl, response.optString("url"), duration);
                                }
                            }
                        }, null);
                    }
                }, new UploadOptions(null, "video/mp4", false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // Progress is scaled to 0–100. For example, 0.425 gives the text "42%"
                        // with 42 of 100.
                        view.onProgress((int) (percent * 100) + "%", (long) (percent * 100), 100);
                    }
                }, null));
            }
        });
    }

    private void publish(String title, String videoUrl, String coverUrl, long duration) {
        // The length is divided by 1000 before sending, so 95400 is sent as "95". The view's type
        // is passed on as given.
        userService.publishVideo(App.uid, App.token, title, videoUrl, coverUrl, String.valueOf(duration / 1000), view.getType())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a refused publish reaches onServerFailed. Upload errors were
                        // reported earlier through onUploadFailed.
                        view.onServerFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        view.onUploadSuccess();
                    }
                });
    }
}
