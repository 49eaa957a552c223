/*
 * Groups the device images returned by AlbumPresenterImpl.queryImages by parent directory into
 * FoldEntity rows for an AlbumFoldView. The scan runs on RxJava's io scheduler, and the result is
 * delivered on the Android main thread.
 */
package com.lanvoro.android.ui.album.presenter;

import com.lanvoro.android.entity.FoldEntity;
import com.lanvoro.android.ui.album.view.AlbumFoldView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AlbumFoldPresenterImpl implements AlbumFoldPresenter {

    private AlbumFoldView view;

    public AlbumFoldPresenterImpl(AlbumFoldView view) {
        this.view = view;
    }

    /** Folders in the order of their newest image. */
    @Override
    public void loadFolders() {
        Observable.fromCallable(new Callable<List<FoldEntity>>() {
            @Override
            public List<FoldEntity> call() {
                // LinkedHashMap keeps folders in the order their first image appears in the query
                // result.
                Map<String, List<String>> folders = new LinkedHashMap<>();
                for (String image : AlbumPresenterImpl.queryImages()) {
                    String folder = new File(image).getParent();
                    // Each folder's list is created with its first image, so no list is ever
                    // empty.
                    if (!folders.containsKey(folder)) {
                        folders.put(folder, new ArrayList<String>());
                    }
                    folders.get(folder).add(image);
                }
                List<FoldEntity> list = new ArrayList<>();
                for (Map.Entry<String, List<String>> folder : folders.entrySet()) {
                    // The cover is the folder's first image in query order. For example, a/1.jpg,
                    // b/2.jpg and a/3.jpg give folder a with 2 images and cover a/1.jpg, then
                    // folder b with 1 image.
                    list.add(new FoldEntity(folder.getKey(), folder.getValue().size(), folder.getValue().get(0)));
                }
                return list;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<FoldEntity>>() {
                    @Override
                    public void call(List<FoldEntity> folders) {
                        // Runs on the main thread, so the view may update its widgets here.
                        view.showFolders(folders);
                    }
                });
    }
}
