/*
 * Sends like, favorite and unfavorite requests for the signed-in user (App.uid and App.token) and
 * routes every reply through save. save writes the server's returned count into the matching
 * status object of the PostStatusView. The like flag picks between the like status and the
 * favorite status, so both favorite calls share one path.
 */
package com.lanvoro.android.mvp.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.UserStatusEntity;
import com.lanvoro.android.mvp.view.PostStatusView;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;

public class ActionPresenterImpl implements ActionPresenter {

    private PostStatusView view;
    private AppService service;

    public ActionPresenterImpl(PostStatusView view) {
        this.view = view;
        this.service = new AppServiceImpl();
    }

    @Override
    public void like(String modId, String topicId, String status) {
        // status is passed through unchanged, next to a fixed "Android" and three nulls in the
        // remaining fields.
        save(service.likePost(App.uid, modId, topicId, App.token, status, null, "Android", null, null), true);
    }

    @Override
    public void addFavorite(String modId, String topicId) {
        save(service.addFavorite(App.uid, App.token, modId, topicId), false);
    }

    @Override
    public void cancelFavorite(String modId, String topicId) {
        save(service.cancelFavorite(App.uid, App.token, modId, topicId), false);
    }

    /** On success the screen's status gets the server's count; a refusal is shown as its message. */
    private void save(Observable<ResultEntity<String>> request, final boolean like) {
        request.subscribe(new Subscriber<ResultEntity<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(App.getAppContext(), e.getMessage());
            }

            @Override
            public void onNext(ResultEntity<String> result) {
                if (!"1".equals(result.getStatus())) {
                    ToastUtils.show(App.getAppContext(), result.getMsg());
                    return;
                }
                // The view's current status object is changed and then set back, so its other
                // fields stay as the screen had them. For example, a like reply with data "12"
                // sets numbers to "12".
                UserStatusEntity status = like ? view.getLikeStatus() : view.getFavoriteStatus();
                status.setNumbers(result.getData());
                if (like) {
                    view.setLikeStatus(status);
                } else {
                    view.setFavoriteStatus(status);
                }
            }
        });
    }
}
