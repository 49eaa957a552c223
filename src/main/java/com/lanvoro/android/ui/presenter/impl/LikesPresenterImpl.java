package com.lanvoro.android.ui.presenter.impl;

import com.lanvoro.android.entity.MineLikeListEntity;
import com.lanvoro.android.ui.callback.PositionCallback;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.view.MineLikeView;
import com.lanvoro.android.util.UserManager;

import java.util.List;

import rx.Subscriber;

/**
 * The posts the user liked. Mode 0 loads the next page; 1 and 2 load the first page again. Each
 * row's layout type follows its kind: 1 image and text, 2 video, 3 voice.
 */
public class LikesPresenterImpl implements PositionCallback {
    private MineLikeView view;
    private UserService userModel;
    private int page = 1;
    private int pageSize = 20;

    public LikesPresenterImpl(MineLikeView view) {
        this.view = view;
        this.userModel = new SocialRepositoryImpl();
    }

    @Override
    public void onPositionChanged(final int mode) {
        if (mode == 0) {
            page++;
        } else {
            page = 1;
        }
        final int requestedPage = page;
        userModel.getMyLikes(UserManager.getUid(), UserManager.getToken(), page, pageSize).subscribe(new Subscriber<List<MineLikeListEntity>>() {
            @Override
            public void onCompleted() {
                view.hideLoadingMore();
            }

            @Override
            public void onError(Throwable e) {
                if (mode == 0 && page == requestedPage) {
                    page--;
                }
                view.hideLoadingMore();
            }

            @Override
            public void onNext(List<MineLikeListEntity> entities) {
                for (MineLikeListEntity entity : entities) {
                    entity.setItemType(itemType(entity.getMod_id()));
                }
                view.showMineLikes(entities, mode == 0, entities.size() == pageSize);
            }
        });
    }

    /** As in the circle list: module 9 holds videos and 12 voice clips; the others are image and text. */
    private static int itemType(String modId) {
        if ("9".equals(modId)) {
            return 2;
        }
        return "12".equals(modId) ? 3 : 1;
    }
}
