/*
 * Lists and deletes the signed-in user's posts through SocialRepositoryImpl, as the App's uid and
 * token. loadPosts keeps a page counter across calls and moves it forward only on success.
 * deletePost brackets the request with the view's loading indicator and reports success through
 * onDeleteSuccess. Any other outcome of a delete is a toast.
 */
package com.lanvoro.android.presenter.dynamic;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.user.view.MineDynamicView;
import com.lanvoro.android.util.DeviceUtil;
import com.lanvoro.android.util.ToastUtils;

import java.util.List;

import rx.Subscriber;

public class MineDynamicPresenterImpl implements MineDynamicPresenter {

    /**
     * Package-private, so other code in this package can see the page size.
     */
    static final int PAGE_SIZE = 20;

    private MineDynamicView view;
    private UserService userService;
    /**
     * The last page that loaded successfully.
     */
    private int page = 1;

    public MineDynamicPresenterImpl(MineDynamicView view) {
        this.view = view;
        this.userService = new SocialRepositoryImpl();
    }

    /** STATE_UP loads the next page; the other states load the first page again. */
    @Override
    public void loadPosts(final RefreshEnum refreshEnum) {
        // For example, after pages 1 to 3 have loaded, STATE_UP requests 4, and a refresh requests
        // 1.
        final int next = refreshEnum == RefreshEnum.STATE_UP ? page + 1 : 1;
        userService.getMinePosts(App.uid, App.token, next, PAGE_SIZE).subscribe(new Subscriber<List<PostsEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure still reaches the view, as a null list with no more pages, and the
                // page counter stays where it was.
                view.showPosts(null, refreshEnum, false);
            }

            @Override
            public void onNext(List<PostsEntity> posts) {
                page = next;
                // Only an exactly full page counts as "more": 20 posts give true, and 19 or a null
                // list give false. A null list still moves the counter on.
                view.showPosts(posts, refreshEnum, posts != null && posts.size() == PAGE_SIZE);
            }
        });
    }

    @Override
    public void deletePost(String modId, String topicId) {
        view.showLoading();
        // The device model is sent along with the delete request.
        userService.deleteTopic(App.uid, App.token, modId, topicId, DeviceUtil.getDeviceModel()).subscribe(new Subscriber<ResultEntity<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                ToastUtils.show(App.getInstance(), e.getMessage());
            }

            @Override
            public void onNext(ResultEntity<String> result) {
                // The indicator is hidden before the status is checked, so it also goes away on a
                // refusal.
                view.hideLoading();
                // A status of "1" is success; any other status shows the server's message.
                if ("1".equals(result.getStatus())) {
                    view.onDeleteSuccess();
                } else {
                    ToastUtils.show(App.getInstance(), result.getMsg());
                }
            }
        });
    }
}
