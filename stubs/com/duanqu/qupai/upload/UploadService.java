// Stand-in for the Qupai cloud uploader (not served; a cloud service): sends nothing and reports each
// task uploaded under its tag as the key.
package com.duanqu.qupai.upload;

import android.content.Context;

import com.duanqu.qupai.bean.QupaiUploadTask;

import java.io.File;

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

    public void startUpload(QupaiUploadTask task) {
        if (task == null) throw new IllegalArgumentException("task");
        if (listener != null) listener.onUploadComplte(task.tag, 200, task.tag);
    }
}
