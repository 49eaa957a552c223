// Stand-in for the Qupai cloud uploader (not served; a cloud service): its cloud is the upload host
// (the api_base_url server). It takes an upload token there and uploads each task's video and
// thumbnail under the task's tag, as <tag>.mp4 and <tag>.jpg, then reports the tag as the key.
// Like the SDK, it reports to the listener on the main thread.
package com.duanqu.qupai.upload;

import android.content.Context;

import com.duanqu.qupai.bean.QupaiUploadTask;
import com.lanvoro.android.http.RetrofitClient;
import com.lanvoro.android.http.UploadClient;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadService {

    private static final UploadService INSTANCE = new UploadService();
    private QupaiUploadListener listener;

    public static UploadService getInstance() {
        return INSTANCE;
    }

    public void setQupaiUploadListener(QupaiUploadListener listener) {
        this.listener = listener;
    }

    public QupaiUploadTask createTask(Context context, String uuid, File videoFile, File thumbnailFile,
                                      String accessToken, String space, int share, String tags, String description) {
        return new QupaiUploadTask(uuid, videoFile, thumbnailFile);
    }

    public void startUpload(final QupaiUploadTask task) {
        if (task == null) throw new IllegalArgumentException("task");
        RetrofitClient.getApiService().getUploadToken().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                token -> put(task, task.videoFile, ".mp4", token.getData(),
                        () -> put(task, task.thumbnailFile, ".jpg", token.getData(),
                                () -> listener.onUploadComplte(task.tag, 200, task.tag))),
                e -> listener.onUploadError(task.tag, -1, e.toString()));
    }

    /** Uploads the file under the task's tag with the extension, then runs next; reports a failure. */
    private void put(QupaiUploadTask task, File file, String extension, String token, Runnable next) {
        UploadClient.newUploadManager().put(file, task.tag + extension, token, (key, info, response) -> {
            if (info.isOK()) {
                next.run();
            } else {
                listener.onUploadError(task.tag, info.statusCode, info.error);
            }
        }, null);
    }
}
