/*
 * Publishes a circle post in one of three forms: text with a list of images, text with one
 * recorded file and its duration, or text with a video and its cover. Each form first checks that
 * the article text is present. It then fetches an upload token or starts a video upload, uploads
 * the media, and finally calls createCircle with the returned keys. Image posts are uploaded one
 * at a time, and the path list, index and key buffer are shared across those calls. Failures
 * reported by the request and upload callbacks end in publishFailed, and a server status of "1"
 * makes the view refresh.
 */
package com.lanvoro.android.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.duanqu.qupai.bean.QupaiUploadTask;
import com.duanqu.qupai.upload.QupaiUploadListener;
import com.duanqu.qupai.upload.UploadService;
import com.duanqu.qupai.utils.Contant;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lanvoro.android.http.UploadClient;
import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.ui.callback.PayCallback;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.ui.service.CircleService;
import com.lanvoro.android.ui.view.ArticleView;
import com.lanvoro.android.util.BitmapUtils;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.util.RecordConfig;
import com.lanvoro.android.util.UserManager;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class PostPublishPresenter implements PayCallback {
    private ArticleView view;
    private CircleService circleModel;
    private AppService uploadModel;
    /**
     * Collects the uploaded image keys as a comma-separated list across the upload chain. It is
     * cleared at the start of each image publish.
     */
    private StringBuffer contentBuilder;
    /**
     * Index into topicList of the image being uploaded. onTopicUploaded advances it after each
     * upload.
     */
    private int topicIndex = 0;
    /**
     * Image paths of the current image publish, set by publish before the first upload.
     */
    private List<String> topicList;
    private UploadManager uploadManager;

    public PostPublishPresenter(ArticleView view) {
        this.view = view;
        this.circleModel = new CircleServiceImpl();
        this.uploadModel = new AppServiceImpl();
        contentBuilder = new StringBuffer();
        // One upload manager is reused for every image and file upload this presenter makes.
        uploadManager = UploadClient.newUploadManager();
    }

    private QupaiUploadTask createUploadTask(Context context, String tag,
                                             File videoFile, File coverFile, String accessKey, String space,
                                             int status, String key, String description) {
        // Builds a video upload task through the UploadService singleton from the given files, key
        // and settings.
        return UploadService.getInstance().createTask(context,tag,videoFile,coverFile,accessKey,space,status,key,description);
    }

    private void startUpload2(QupaiUploadTask task) {
        try {
            // An IllegalArgumentException from startUpload is printed and not rethrown. This
            // method does not call publishFailed itself.
            UploadService.getInstance().startUpload(task);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the file at photoPath on a new thread, using its file name as the upload key. The
     * returned key is then submitted as the voice part of a post with the given duration.
     */
    private void uploadPhotoThenPublish(final String type, final String modId, final String targetId, final String templateId, final String token, final String photoPath, final String duration) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                File f = new File(photoPath);
                uploadManager.put(f, f.getName(), token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
                        // A missing response, or one without "key", counts as a failure. Otherwise
                        // the returned key is passed on as voiceUrl.
                        if (response == null || !response.has("key")) {
                            publishFailed();
                            return;
                        }
                        String tag = null;
                        if (response.has("key")) {
                            try {
                                tag = response.getString("key");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        tag = "" + tag;
                        submitVoicePost(type, modId, targetId, templateId, tag, duration);
                    }
                }, null);
            }
        }).start();
    }

    /**
     * Creates a post whose media slots stay null. clientId carries the comma-joined image keys, or
     * null for a text-only post.
     */
    private void submitPostContent(String type, String modId, String targetId, String templateId, String clientId) {
        circleModel.createCircle(UserManager.getUid(), UserManager.getToken(), type, modId, null, null, null, null, null, targetId, templateId, clientId).subscribe(new Subscriber<ResultEntity<String>>() {
            @Override
            public void onCompleted() {
                // An Rx subscriber gets this after onNext, so loading ends whether or not the
                // status was "1".
                view.showLoading();
            }

            @Override
            public void onError(Throwable e) {
                publishFailed();
            }

            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                // Only status "1" refreshes the view. Other statuses just end loading through
                // onCompleted, with no failure message.
                if ("1".equals(resultEntity.getStatus())) {
                    view.refresh();
                }
            }
        });
    }

    /**
     * Compresses the image at photoPath on a new thread and uploads the bytes with a null key. The
     * returned key goes to onTopicUploaded, which continues the chain.
     */
    private void uploadImageThenSubmit(final String type, final String modId, final String targetId, final String templateId, final String token, final String photoPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = BitmapUtils.compressImage(photoPath);

                uploadManager.put(data, null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
                        // Logs the key, response info and body for every completion, failed or
                        // not.
                        Logger.logError(key + "----" + info.toString() + "---" + response);
                        // Same check as the voice upload: no response or no "key" ends the whole
                        // chain through publishFailed.
                        if (response == null || !response.has("key")) {
                            publishFailed();
                            return;
                        }
                        String tag = null;
                        if (response.has("key")) {
                            try {
                                tag = response.getString("key");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        tag = "" + tag;
                        onTopicUploaded(type, modId, targetId, templateId, token, tag);
                    }
                }, null);
            }
        }).start();
    }

    /**
     * Fills the picture, video and duration slots of createCircle. The voice slots and clientId
     * stay null.
     */
    private void submitVideoPost(String type, String modId, String targetId, String templateId, String videoUrl, String picUrl, String duration) {
        circleModel.createCircle(UserManager.getUid(), UserManager.getToken(), type, modId, picUrl, videoUrl, duration, null, null, targetId, templateId, null).subscribe(new Subscriber<ResultEntity<String>>() {
            @Override
            public void onCompleted() {
                view.showLoading();
            }

            @Override
            public void onError(Throwable e) {
                publishFailed();
            }

            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                if ("1".equals(resultEntity.getStatus())) {
                    view.refresh();
                }
            }
        });
    }

    /**
     * Fills the voice URL and duration slots. The picture, video and clientId slots stay null.
     */
    private void submitVoicePost(String type, String modId, String targetId, String templateId, String voiceUrl, String duration) {
        circleModel.createCircle(UserManager.getUid(), UserManager.getToken(), type, modId, null, null, null, voiceUrl, duration, targetId, templateId, null).subscribe(new Subscriber<ResultEntity<String>>() {
            @Override
            public void onCompleted() {
                view.showLoading();
            }

            @Override
            public void onError(Throwable e) {
                publishFailed();
            }

            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                if ("1".equals(resultEntity.getStatus())) {
                    view.refresh();
                }
            }
        });
    }

    @Override
    public void publish(final String type, final String modId) {
        // The article text is passed as both targetId and templateId in every publish form.
        final String templateId = view.getArticleContent();
        List<String> photoPaths = view.getImageUrls();
        if (TextUtils.isEmpty(templateId)) {
            view.setArticleTitle(App.getInstance().getString(R.string.circle_content_is_empty));
        } else {
            view.hideLoading();
            // A null or empty image list skips uploading and submits the text only.
            if (photoPaths != null && photoPaths.size() > 0) {
                // Reset the shared chain state before the first upload. Starting a second image
                // publish while a chain is running resets this state as well.
                topicList = photoPaths;
                topicIndex = 0;
                contentBuilder.setLength(0);
                uploadModel.getUploadToken().subscribe(new Subscriber<ResultEntity<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        publishFailed();
                    }

                    @Override
                    public void onNext(ResultEntity<String> resultEntity) {
                        String token = resultEntity.getData();
                        // Starts the chain at index 0. The same token is reused for every later
                        // image.
                        uploadImageThenSubmit(type, modId, templateId, templateId, token, topicList.get(topicIndex));
                    }
                });
            } else {
                submitPostContent(type, modId, templateId, templateId, null);
            }
        }
    }

    @Override
    public void publish(final String type, final String modId, final String photoPath, final String duration) {
        final String templateId = view.getArticleContent();
        if (TextUtils.isEmpty(templateId)) {
            view.setArticleTitle(App.getInstance().getString(R.string.circle_content_is_empty));
        } else {
            // With an empty photoPath nothing is sent and the view gets no message.
            if (!TextUtils.isEmpty(photoPath)) {
                // Publishing is refused while the view's helper is still recording. A null helper
                // does not block it.
                if (view.getHelper() != null && view.getHelper().isRecording()) {
                    view.setArticleTitle(App.getInstance().getString(R.string.voice_is_recoding));
                } else {
                    view.hideLoading();
                    uploadModel.getUploadToken().subscribe(new Subscriber<ResultEntity<String>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            publishFailed();
                        }

                        @Override
                        public void onNext(ResultEntity<String> resultEntity) {
                            String token = resultEntity.getData();
                            uploadPhotoThenPublish(type, modId, templateId, templateId, token, photoPath, duration);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void publish(final String type, final String modId, final String videoPath, String imagePath, final String duration) {
        final String templateId = view.getArticleContent();
        if (TextUtils.isEmpty(templateId)) {
            view.setArticleTitle(App.getInstance().getString(R.string.circle_content_is_empty));
        } else {
            // An empty videoPath sends nothing. imagePath is not checked here.
            if (!TextUtils.isEmpty(videoPath)) {
                view.hideLoading();
                // The listener is set on the shared UploadService before the task starts, so its
                // callbacks are in place for this upload.
                UploadService.getInstance().setQupaiUploadListener(new QupaiUploadListener() {
                    @Override
                    public void onUploadComplte(String tag, int result, String key) {
                        // The video and cover URLs share the returned key and differ only by
                        // extension, each followed by the access token as a query parameter. For
                        // example, key k gives k.mp4 and k.jpg.
                        String videoUrl = "" + key + ".mp4" + "?token=" + RecordConfig.accessToken;
                        String picUrl = "" + key + ".jpg" + "?token=" + RecordConfig.accessToken;
                        submitVideoPost(type, modId, templateId, templateId, videoUrl, picUrl, duration);
                    }

                    @Override
                    public void onUploadError(String tag, int result, String failureCode) {
                        Logger.logError("uuid:" + tag + "onUploadError" + result + failureCode);
                        publishFailed();
                    }

                    @Override
                    public void onUploadProgress(String tag, long uploadedSize, long totalSize) {
                        // The percentage uses integer division on longs: 512 of 2048 bytes logs
                        // 25.
                        Logger.logError("uuid:" + tag + "data:onUploadProgress" + (int) (100 * uploadedSize / totalSize));
                    }
                });
                // A random UUID tags this task and appears in the error and progress logs.
                String tag = UUID.randomUUID().toString();
                startUpload2(createUploadTask(App.getInstance(), tag, new File(
                                videoPath), new File(imagePath),
                        RecordConfig.accessToken, Contant.space, RecordConfig.status,
                        RecordConfig.tagsKey, RecordConfig.descriptionKey));

            }
        }
    }

    /** Ends the loading (the view's showLoading dismisses its dialog) and tells the user the post was not published. */
    private void publishFailed() {
        view.showLoading();
        view.setArticleTitle(App.getInstance().getString(R.string.circle_publish_failed));
    }

    /**
     * Advances the chain after one image upload. With three paths returning keys a, b and c, the
     * index becomes 1 and the buffer holds "a," after a. After b the buffer is "a,b,". After c the
     * index equals the list size of 3, so "a,b,c" is submitted.
     */
    public void onTopicUploaded(String type, String modId, String targetId, String templateId, String token, String url) {
        topicIndex++;
        if (topicIndex == topicList.size()) {
            contentBuilder.append(url);
            submitPostContent(type, modId, targetId, templateId, contentBuilder.toString());
        } else {
            contentBuilder.append(url + ",");
            uploadImageThenSubmit(type, modId, targetId, templateId, token, topicList.get(topicIndex));
        }
    }
}
