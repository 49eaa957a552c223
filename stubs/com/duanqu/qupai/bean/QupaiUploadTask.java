// Stand-in for a Qupai upload task (not served): holds what the task was made with.
package com.duanqu.qupai.bean;

import java.io.File;

public class QupaiUploadTask {

    public final String tag;
    public final File videoFile;
    public final File thumbnailFile;

    public QupaiUploadTask(String tag, File videoFile, File thumbnailFile) {
        this.tag = tag;
        this.videoFile = videoFile;
        this.thumbnailFile = thumbnailFile;
    }
}
