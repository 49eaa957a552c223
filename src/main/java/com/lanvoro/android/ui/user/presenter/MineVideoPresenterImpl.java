/*
 * Lists the signed-in user's own videos page by page, deletes one by id, and turns the recorder's
 * result intent into a bundle of extras. Listing shows no loading. Deleting shows loading until
 * its reply and removes the item only on success.
 */
package com.lanvoro.android.ui.user.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.user.view.MineVideoView;
import com.lanvoro.android.util.EditResult;
import com.lanvoro.android.util.ToastUtils;

import java.util.List;

import rx.Subscriber;

public class MineVideoPresenterImpl implements MineVideoPresenter {

    static final int PAGE_SIZE = 20;

    private MineVideoView view;
    private UserService userService;
    private int page = 1;

    public MineVideoPresenterImpl(MineVideoView view) {
        this.view = view;
        this.userService = new SocialRepositoryImpl();
    }

    /** STATE_UP loads the next page; the other states load the first page again. */
    @Override
    public void loadVideos(final RefreshEnum refreshEnum) {
        // page moves to next only when the reply arrives.
        final int next = refreshEnum == RefreshEnum.STATE_UP ? page + 1 : 1;
        userService.getMineVideos(App.uid, App.token, next, PAGE_SIZE).subscribe(new Subscriber<List<GirlVideoEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view gets a null list and more set false; page is kept.
                view.showVideos(null, refreshEnum, false);
            }

            @Override
            public void onNext(List<GirlVideoEntity> videos) {
                page = next;
                view.showVideos(videos, refreshEnum, videos.size() == PAGE_SIZE);
                // onDataEmpty runs only when the first page comes back with no videos; an empty
                // later page just ends the list through more set false.
                if (next == 1 && videos.isEmpty()) {
                    view.onDataEmpty();
                }
            }
        });
    }

    @Override
    public void deleteVideo(int videoId) {
        view.showLoading();
        // The id is sent as its decimal text.
        userService.deleteVideo(App.uid, App.token, String.valueOf(videoId)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                // Errors appear as a toast, not through the view.
                ToastUtils.show(App.getInstance(), e.getMessage());
            }

            @Override
            public void onNext(String s) {
                view.hideLoading();
                // removeItem is called with no id.
                view.removeItem();
            }
        });
    }

    @Override
    public Bundle parseEditResult(Intent data) {
        EditResult result = new EditResult(data);
        Bundle bundle = new Bundle();
        bundle.putString("VideoUrl", result.getPath());
        // Only the first thumbnail is kept; the result must hold at least one, or this throws.
        bundle.putString("Thumbnail", result.getThumbnails()[0]);
        bundle.putLong("time", result.getDuration());
        return bundle;
    }
}
