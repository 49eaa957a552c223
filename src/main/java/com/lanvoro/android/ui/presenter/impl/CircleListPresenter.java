/*
 * Drives a circle post list. It loads pages of posts for a group, records page views and toggles
 * likes, all through the remote services built in the constructor. Paging keeps one page counter
 * that is shared across calls. Each loaded page has its item types set from every post's mod_id
 * before it reaches the view. A like change updates the view only after the server returns status
 * "1".
 */
package com.lanvoro.android.ui.presenter.impl;

import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.ui.callback.ShareCallback;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.ui.service.CircleService;
import com.lanvoro.android.ui.view.CircleView;
import com.lanvoro.android.util.UserManager;

import java.util.List;

import rx.Subscriber;

public class CircleListPresenter implements ShareCallback {
    private AppService feedModel;
    private CircleService circleModel;
    private CircleView view;
    private int page = 1;
    private int pageSize = 20;

    public CircleListPresenter(CircleView view) {
        this.view = view;
        this.feedModel = new AppServiceImpl();
        this.circleModel = new CircleServiceImpl();
    }

    @Override
    public void loadPosts(String groupId, final int pageMode) {
        // Mode 0 requests the following page and any other mode reloads from page 1. The counter
        // is changed before the request, so a failure has to roll it back.
        if (pageMode == 0) {
            page++;
        } else {
            page = 1;
        }
        circleModel.getCircleList(UserManager.getUid(), groupId, "", page, pageSize).subscribe(new Subscriber<List<CircleListEntity>>() {
            @Override
            public void onCompleted() {
                // Both completion paths end the view's loading and refresh state, because an Rx
                // subscriber gets either onCompleted or onError, never both.
                view.showLoading();
                view.onRefreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Only a next-page load is rolled back, so a retry asks for the same page. A
                // reload is already at page 1.
                if (pageMode == 0) {
                    page--;
                }
                view.showLoading();
                view.onRefreshComplete();
            }

            @Override
            public void onNext(List<CircleListEntity> circleListEntities) {
                // Maps each post's mod_id to a row type: "8" gives 1, "9" gives 2, "12" gives 3,
                // and any other id also gives 1.
                for (int i = 0; i < circleListEntities.size(); i++) {
                    switch (circleListEntities.get(i).getMod_id()) {
                        case "8":
                            circleListEntities.get(i).setItemType(1);
                            break;
                        case "9":
                            circleListEntities.get(i).setItemType(2);
                            break;
                        case "12":
                            circleListEntities.get(i).setItemType(3);
                            break;
                        default:
                            circleListEntities.get(i).setItemType(1);
                            break;
                    }
                }
                // The second flag tells the view this was a next-page load. The last flag is true
                // only for a full page: 20 posts give true and 13 give false.
                view.showCircles(circleListEntities, pageMode == 0, circleListEntities.size() == pageSize);
            }
        });
    }

    @Override
    public void addPageView(String modId, String topicId) {
        // The result is only printed. The view is never told whether the page view was recorded.
        feedModel.addPageView(modId,topicId).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println(e.getMessage());
            }

            @Override
            public void onNext(String s) {
                System.out.println("");
            }
        });
    }

    @Override
    public void changeLike(String modId, String topicId, final String likeStatus, String toUid, String image, final int position) {
        // Sends the opposite of the current status: "0" becomes "1", and any other value, null
        // included, becomes "0". The request also carries the user id and token, a null slot, the
        // platform name, the target user and the image.
        feedModel.likePost(UserManager.getUid(), modId, topicId, UserManager.getToken(), "0".equals(likeStatus) ? "1" : "0", null, "Android", toUid, image).subscribe(new Subscriber<ResultEntity<String>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                // The view gets the flipped status and the row position only when the server
                // reports status "1". Errors leave the row as it was.
                if (resultEntity.getStatus().equals("1")) {
                    view.updateCircleCount("0".equals(likeStatus) ? "1" : "0",position);
                }
            }

        });
    }
}
