/*
 * Run on a worker thread, it streams the given URL into a fixed file in the activity's cache
 * folder, then switches to the UI thread to open the package installer on that file or to show a
 * failure toast. The activity is held for the whole download and is used both for the cache folder
 * and for the switch to the UI thread.
 */
package com.lanvoro.android.http;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.lanvoro.android.util.FileUtils;
import com.lanvoro.android.util.ToastUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a new version's apk into the cache folder, then hands it to the installer.
 */
public class DownloadRunnable implements Runnable {

    private String url;
    private Activity activity;

    public DownloadRunnable(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The fixed name means each download overwrites the previous apk.
        final File apk = new File(activity.getCacheDir(), "update.apk");
        boolean saved;
        try {
            InputStream in = new URL(url).openStream();
            saved = FileUtils.writeStream(apk, in);
        } catch (Exception e) {
            // Any error, a malformed URL or a failed connection included, counts as a failed
            // download.
            saved = false;
        }
        final boolean done = saved;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (done) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(FileProvider.getUriForFile(activity, "com.lanvoro.android.fileprovider", apk),
                            "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                } else {
                    ToastUtils.show(activity, "下载失败");
                }
            }
        });
    }
}
