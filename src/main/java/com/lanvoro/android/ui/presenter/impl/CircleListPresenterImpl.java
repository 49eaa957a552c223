/*
 * Serves a CircleListView through the ListCallback methods. onListPosition pages through the
 * user's posts from UserService, onListDetails flips a like through AppService, and onListItem
 * deletes a post. Each call reads the uid and token from UserManager when it runs. The page
 * counter moves before a request is sent, and a failed next-page load steps it back.
 */
package com.lanvoro.android.ui.presenter.impl;

import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.ui.callback.ListCallback;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.view.CircleListView;
import com.lanvoro.android.util.UserManager;

import java.util.List;

import rx.Subscriber;

/**
 * The user's own posts: list them (mode 0 next page, 1 and 2 first page), like or unlike one,
 * delete one.
 */
public class CircleListPresenterImpl implements ListCallback {
    private CircleListView view;
    private UserService userModel;
    private AppService feedModel;
    private int page = 1;
    /**
     * A page of exactly this many items tells the view there may be more.
     */
    private int pageSize = 20;

    public CircleListPresenterImpl(CircleListView view) {
        this.view = view;
        this.userModel = new SocialRepositoryImpl();
        this.feedModel = new AppServiceImpl();
    }

    @Override
    public void onListPosition(final int pageMode) {
        // page changes before the request, so the request uses the new value. Example: mode 0 with
        // page at 2 asks for 3.
        if (pageMode == 0) {
            page++;
        } else {
            page = 1;
        }
        userModel.getUserCircles(UserManager.getUid(), UserManager.getToken(), page, pageSize).subscribe(new Subscriber<List<CircleListEntity>>() {
            @Override
            public void onCompleted() {
                // hideEmpty runs on completion and on error, so it runs once per request either
                // way.
                view.hideEmpty();
            }

            @Override
            public void onError(Throwable e) {
                // This undoes the increment, so a failed next-page load is asked for again. Modes
                // that reset page to 1 need no undo.
                if (pageMode == 0) {
                    page--;
                }
                view.hideEmpty();
            }

            @Override
            public void onNext(List<CircleListEntity> circleListEntities) {
                for (CircleListEntity entity : circleListEntities) {
                    // Mod "9" becomes item type 2 and mod "12" type 3. Every other mod, null
                    // included, becomes type 1.
                    entity.setItemType("9".equals(entity.getMod_id()) ? 2 : "12".equals(entity.getMod_id()) ? 3 : 1);
                }
                // The second argument is true only for mode 0. The third is true only when exactly
                // 20 of 20 items arrive.
                view.showCircleListItems(circleListEntities, pageMode == 0, circleListEntities.size() == pageSize);
            }
        });
    }

    @Override
    public void onListDetails(String modId, String topicId, final String isLikes, String toUid, String image, final int position) {
        // Sends the opposite state: "0" becomes "1", and any other value, null included, becomes
        // "0".
        final String newLike = "0".equals(isLikes) ? "1" : "0";
        feedModel.likePost(UserManager.getUid(), modId, topicId, UserManager.getToken(), newLike, null, "Android", toUid, image).subscribe(new Subscriber<ResultEntity<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                if ("1".equals(resultEntity.getStatus())) {
                    // The view gets the state just sent, and only after status "1".
                    view.updateCount(newLike, position);
                }
            }
        });
    }

    @Override
    public void onListItem(String modId, String topicId, final int position) {
        userModel.deleteTopic(UserManager.getUid(), UserManager.getToken(), modId, topicId, "Android").subscribe(new Subscriber<ResultEntity<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A fixed prompt is shown when the request itself fails.
                view.showPrompt("删除失败，请稍后重试");
            }

            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                // The server's message is shown for every answer. showEmpty(position) runs only
                // for status "1".
                view.showPrompt(resultEntity.getMsg());
                if ("1".equals(resultEntity.getStatus())) {
                    view.showEmpty(position);
                }
            }
        });
    }
}
