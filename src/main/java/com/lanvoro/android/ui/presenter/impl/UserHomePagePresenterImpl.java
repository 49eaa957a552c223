/*
 * Backs another user's home page through five callbacks. Each starts one request and reports to
 * the same view: the profile, the follow state, a follow toggle, a page of posts, or a like
 * toggle. Error messages from most requests go to showFollowState. Follow state strings go to
 * showNickname, both from the state query and after a toggle succeeds. Only the post list keeps
 * state between calls: the page counter.
 */
package com.lanvoro.android.ui.presenter.impl;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.UserDetailEntity;
import com.lanvoro.android.ui.callback.MessageCallback;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.AccountService;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.view.UserDetailView;
import com.lanvoro.android.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * A user's home page: the profile, whether the signed-in user follows them, (un)following, their
 * posts (mode 0 next page, 1 and 2 first page) and liking one of them.
 */
public class UserHomePagePresenterImpl implements MessageCallback {
    private UserDetailView view;
    private AccountService accountModel;
    private AppService appModel;
    private UserService userModel;
    /**
     * Page of posts last asked for; reset to 1 for modes 1 and 2.
     */
    private int page = 1;
    private int pageSize = 20;

    public UserHomePagePresenterImpl(UserDetailView view) {
        this.view = view;
        this.accountModel = new AccountRepositoryImpl();
        this.appModel = new AppServiceImpl();
        this.userModel = new SocialRepositoryImpl();
    }

    @Override
    public void onMessageShown(String uid) {
        // Loads the profile of the given uid; no token is sent.
        accountModel.getUserDetail(uid).subscribe(new Subscriber<UserDetailEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showFollowState(e.getMessage());
            }

            @Override
            public void onNext(UserDetailEntity userDetailEntity) {
                view.showUserDetail(userDetailEntity);
            }
        });
    }

    @Override
    public void onMessageDismissed(String uid) {
        // Asks whether the stored user follows uid. The server's state string is handed to
        // showNickname as is, and failures are dropped.
        appModel.getFollowInfo(UserManager.getUid(), uid).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String state) {
                view.showNickname(state);
            }
        });
    }

    /** The label shown is the current state: "already followed" unfollows, any other follows. */
    @Override
    public void onMessagePair(String uid, String label) {
        // action 0 unfollows and 1 follows. The label is compared with the app's already_focus
        // string, so any other label text, an empty one included, follows.
        final int action = App.getInstance().getString(R.string.already_focus).equals(label) ? 0 : 1;
        appModel.postAction(UserManager.getUid(), UserManager.getToken(), uid, action).subscribe(new Subscriber<ResultEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showFollowState(e.getMessage());
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                view.showFollowState(resultEntity.getMsg());
                // The server's message is shown whatever the status, but the new state only when
                // status is "1". E.g. a label equal to already_focus gives action 0, and status
                // "1" then sends "0".
                if ("1".equals(resultEntity.getStatus())) {
                    view.showNickname(action == 1 ? "1" : "0");
                }
            }
        });
    }

    @Override
    public void onMessageCoded(String uid, final int pageMode) {
        if (pageMode == 0) {
            page++;
        } else {
            page = 1;
        }
        userModel.getUserCircles(uid, UserManager.getToken(), page, pageSize).subscribe(new Subscriber<List<CircleListEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Stepping back lets the next mode 0 call try the same page again. The view also
                // gets an empty list with more set false.
                if (pageMode == 0) {
                    page--;
                }
                view.showFollowState(e.getMessage());
                view.showUserCircles(new ArrayList<CircleListEntity>(), pageMode == 0, false);
            }

            @Override
            public void onNext(List<CircleListEntity> circleListEntities) {
                for (CircleListEntity entity : circleListEntities) {
                    // mod_id "9" gives type 2, "12" gives type 3, and any other value, null
                    // included, gives 1.
                    entity.setItemType("9".equals(entity.getMod_id()) ? 2 : "12".equals(entity.getMod_id()) ? 3 : 1);
                }
                // More may follow only on a full page of 20.
                view.showUserCircles(circleListEntities, pageMode == 0, circleListEntities.size() == pageSize);
            }
        });
    }

    @Override
    public void onMessageDetails(String modId, String topicId, String isLikes, String toUid, String image, final int position) {
        // Flips the like: "0" becomes "1", and any other value, null included, becomes "0".
        final String newLike = "0".equals(isLikes) ? "1" : "0";
        appModel.likePost(UserManager.getUid(), modId, topicId, UserManager.getToken(), newLike, null, "Android", toUid, image).subscribe(new Subscriber<ResultEntity<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showFollowState(e.getMessage());
            }

            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                // The row at position is updated only when status is "1"; other statuses change
                // nothing on screen.
                if ("1".equals(resultEntity.getStatus())) {
                    view.updateFollowCount(newLike, position);
                }
            }
        });
    }
}
