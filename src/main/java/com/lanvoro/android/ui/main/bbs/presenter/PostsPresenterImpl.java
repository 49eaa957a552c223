/*
 * Loads posts page by page into a PostsView: either the hot posts of all circles or the posts of
 * one circle. Both overloads share one page counter. nextPage picks the page and may show loading,
 * and load subscribes and commits the page on success. The page size and error codes come from
 * CirclePresenterImpl.
 */
package com.lanvoro.android.ui.main.bbs.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.bbs.view.PostsView;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.service.CircleService;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class PostsPresenterImpl implements PostsPresenter {

    private PostsView view;
    private CircleService service = new CircleServiceImpl();
    /**
     * The last page that arrived successfully. Both overloads read and advance it.
     */
    private int page = 1;

    public PostsPresenterImpl(PostsView view) {
        this.view = view;
    }

    @Override
    public void loadPosts(RefreshEnum state) {
        int next = nextPage(state);
        load(service.getHotPosts(App.uid, next, CirclePresenterImpl.PAGE_SIZE), state, next);
    }

    @Override
    public void loadPosts(String tagId, RefreshEnum state) {
        int next = nextPage(state);
        load(service.getGroupPosts(App.uid, tagId, next, CirclePresenterImpl.PAGE_SIZE), state, next);
    }

    /**
     * Besides picking the page, this shows loading for STATE_NOMAL. It is called before the
     * request is built.
     */
    private int nextPage(RefreshEnum state) {
        if (state == RefreshEnum.STATE_NOMAL) {
            view.showLoading();
        }
        // Example: page 2 with STATE_UP gives 3. STATE_NOMAL or a pull-down gives 1.
        return state == RefreshEnum.STATE_UP ? page + 1 : 1;
    }

    private void load(Observable<List<PostsEntity>> request, final RefreshEnum state, final int next) {
        request.subscribe(new Subscriber<List<PostsEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.onLoadFailure(e.getMessage(), CirclePresenterImpl.errorCode(e));
            }

            @Override
            public void onNext(List<PostsEntity> posts) {
                // The page advances only when posts arrive, so after a failed pull-up the same
                // page is asked for again.
                page = next;
                view.hideLoading();
                view.showPosts(posts, state, posts.size() >= CirclePresenterImpl.PAGE_SIZE);
            }
        });
    }
}
