/*
 * Loads pages of followed users' posts through UserService and hands them to a PostStatusCallback.
 * A page counter advances only on success, and the spinner is shown only for a normal first load.
 * The view receives the posts, the refresh state and whether more may follow.
 */
package com.lanvoro.android.dynamic.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.focus.callback.PostStatusCallback;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;

import java.io.IOException;
import java.util.List;

import rx.Subscriber;

public class MineDynamicPresenterImpl implements MineDynamicPresenter {

    static final int PAGE_SIZE = 10;

    private PostStatusCallback view;
    private UserService service = new SocialRepositoryImpl();
    private int page = 1;

    public MineDynamicPresenterImpl(PostStatusCallback view) {
        this.view = view;
    }

    /** STATE_UP asks for the next page; the other states start again at page 1. */
    @Override
    public void loadPosts(int tabType, final RefreshEnum state) {
        // With page at 2, STATE_UP requests 3; any other state requests 1.
        final int next = state == RefreshEnum.STATE_UP ? page + 1 : 1;
        // Only STATE_NOMAL shows the spinner; pull-to-refresh and load-more have their own
        // indicators, but hideLoading still runs for them.
        if (state == RefreshEnum.STATE_NOMAL) {
            view.showLoading();
        }
        service.getFocusPosts(App.uid, App.token, tabType, next, PAGE_SIZE).subscribe(new Subscriber<List<PostsEntity>>() {
            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                // An IOException, such as a network failure, is reported as -2 and anything else
                // as -1.
                view.showError(e.getMessage(), e instanceof IOException ? -2 : -1);
            }

            @Override
            public void onNext(List<PostsEntity> posts) {
                page = next;
                // A page of 10 or more counts as having more; 9 or a null list ends paging.
                view.showPosts(posts, state, posts != null && posts.size() >= PAGE_SIZE);
            }
        });
    }
}
