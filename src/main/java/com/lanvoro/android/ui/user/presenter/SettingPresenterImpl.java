/*
 * Backs the settings screen: it reads the app name and version, measures and empties the cache
 * folder, asks the server for the newest version, and signs the user out. Each result is pushed
 * into the SettingView. The version check is the only asynchronous step, and it hides the loading
 * indicator on success and on failure alike.
 */
package com.lanvoro.android.ui.user.presenter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.format.Formatter;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.VersionEntity;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.ui.user.view.SettingView;
import com.lanvoro.android.util.UserManager;

import java.io.File;

import rx.Subscriber;

public class SettingPresenterImpl implements SettingPresenter {

    private SettingView view;
    private AppService appService;
    private Context context;

    public SettingPresenterImpl(SettingView view) {
        this.view = view;
        this.appService = new AppServiceImpl();
        this.context = App.getInstance();
    }

    @Override
    public void loadAppInfo() {
        view.setAppName(context.getString(R.string.app_name));
        // The installed version name gets a "V" prefix, so "1.2.3" is shown as "V1.2.3".
        view.setAppVersion("V" + versionName());
        view.setCacheSize(Formatter.formatFileSize(context, size(context.getCacheDir())));
    }

    /** Empties the app's cache folder (downloaded images and files). */
    @Override
    public void clearCache() {
        delete(context.getCacheDir());
        // The size is measured again after deleting, so anything that could not be removed is
        // still counted.
        view.setCacheSize(Formatter.formatFileSize(context, size(context.getCacheDir())));
    }

    /** Offers the server's version when it is newer than this one. */
    @Override
    public void checkVersion() {
        view.showLoading();
        appService.checkVersion().subscribe(new Subscriber<VersionEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                // A failed request shows the same toast as a server version that is not newer.
                view.showLatestVersionToast();
            }

            @Override
            public void onNext(VersionEntity entity) {
                view.hideLoading();
                // With server "1.10" and local "1.9", the second parts give 10 - 9 = 1, which is
                // above 0, so the dialog is shown.
                if (compare(entity.getVersion_number(), versionName()) > 0) {
                    view.showVersionDialog(entity);
                } else {
                    view.showLatestVersionToast();
                }
            }
        });
    }

    @Override
    public void logout() {
        // The saved user is cleared before App.loadUserInfo runs. The upload token is then
        // dropped, so the next video upload in VideoEditPresenterImpl fetches a new one.
        UserManager.clearUser();
        App.loadUserInfo();
        App.uploadToken = null;
        view.finishWithResult();
    }

    private String versionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, "1.0" is used for both the display and the
            // comparison.
            return "1.0";
        }
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i].trim()) : 0) - (i < y.length ? Integer.parseInt(y[i].trim()) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /**
     * For a plain file the result is its length. When listFiles returns children, that length is
     * replaced by the sum of the children's sizes, taken recursively.
     */
    private static long size(File file) {
        long size = file.length();
        File[] children = file.listFiles();
        if (children != null) {
            size = 0;
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /**
     * Each child is emptied before it is deleted, so folders are empty when their own delete is
     * called. The folder passed in is kept, and only its contents are removed.
     */
    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }
}
