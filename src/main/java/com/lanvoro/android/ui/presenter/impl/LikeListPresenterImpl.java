/*
 * Pages the users who liked a post into a LikeUserView from AppService, 20 per page. The page
 * moves before the request is sent. A failed next-page load steps it back only if no later call
 * has moved it since.
 */
package com.lanvoro.android.ui.presenter.impl;

import com.lanvoro.android.entity.LikeUserEntity;
import com.lanvoro.android.ui.callback.SelectCallback;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.ui.view.LikeUserView;
import com.lanvoro.android.util.UserManager;

import java.util.List;

import rx.Subscriber;

/**
 * The users who liked a post. Mode 0 loads the next page; 1 and 2 load the first page again.
 */
public class LikeListPresenterImpl implements SelectCallback {
    private LikeUserView view;
    private AppService appModel;
    private int page = 1;
    private int pageSize = 20;

    public LikeListPresenterImpl(LikeUserView view) {
        this.view = view;
        this.appModel = new AppServiceImpl();
    }

    @Override
    public void onOptionSelected(String modId, String topicId, final int mode) {
        if (mode == 0) {
            page++;
        } else {
            page = 1;
        }
        // Keeps the page this request asked for, so its error handler can tell whether a later
        // call has changed page since.
        final int requestedPage = page;
        appModel.getLikeUsers(modId, topicId, UserManager.getUid(), page, pageSize).subscribe(new Subscriber<List<LikeUserEntity>>() {
            @Override
            public void onCompleted() {
                view.stopRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                // Example: a pull-up from 2 asks for 3. If it fails while page is still 3, page
                // goes back to 2. If a refresh has reset page to 1, it stays 1.
                if (mode == 0 && page == requestedPage) page--;
                view.stopRefreshing();
            }

            @Override
            public void onNext(List<LikeUserEntity> likeUserEntities) {
                // The second argument is true only for mode 0. More is expected only when exactly
                // 20 users arrive.
                view.showLikeUsers(likeUserEntities, mode == 0, likeUserEntities.size() == pageSize);
            }
        });
    }
}
