/*
 * Loads image paths from the media store on an io thread and hands them to the view on the main
 * thread. Both load methods wrap their work in a Callable and pass it to show, which runs it with
 * Observable.fromCallable. queryImages reads every indexed image, newest first, and drops entries
 * whose file is gone. Each call queries the whole media store again, and nothing is kept between
 * calls.
 */
package com.lanvoro.android.ui.album.presenter;

import android.database.Cursor;
import android.provider.MediaStore;

import com.lanvoro.android.App;
import com.lanvoro.android.ui.album.view.AlbumView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Reads the device's images from the media store off the main thread.
 */
public class AlbumPresenterImpl implements AlbumPresenter {

    private AlbumView view;

    public AlbumPresenterImpl(AlbumView view) {
        this.view = view;
    }

    @Override
    public void loadImages(final int count) {
        show(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> images = queryImages();
                // subList returns the first count paths in their newest-first order, so a count of
                // 3 over 10 paths gives the newest 3, and a count of 20 over 10 returns all 10.
                return images.size() > count ? images.subList(0, count) : images;
            }
        });
    }

    @Override
    public void loadFolderImages(final String path) {
        show(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<String> images = new ArrayList<>();
                for (String image : queryImages()) {
                    // This is an exact string match on the parent directory: for
                    // "/sdcard/DCIM/a.jpg" getParent gives "/sdcard/DCIM", so a path with a
                    // trailing slash matches nothing.
                    if (new File(image).getParent().equals(path)) {
                        images.add(image);
                    }
                }
                return images;
            }
        });
    }

    private void show(Callable<List<String>> query) {
        // The query runs on the io scheduler and its result is delivered on the main thread, where
        // the view can be updated.
        Observable.fromCallable(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> images) {
                        view.showImages(images);
                    }
                });
    }

    /** Paths of the images the media store knows and that are still on the device, newest first. */
    static List<String> queryImages() {
        List<String> images = new ArrayList<>();
        // Only the DATA column is projected, so getString(0) below reads the file path.
        Cursor cursor = App.getAppContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // This drops rows whose file was deleted but is still indexed, along with rows
                // that have no path.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
            cursor.close();
        }
        return images;
    }
}
