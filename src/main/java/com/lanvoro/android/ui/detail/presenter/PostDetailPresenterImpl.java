/*
 * Fetches one post through CircleService using the signed-in user's uid and hands it to
 * DetailStatusView. An error is shown as a toast.
 */
package com.lanvoro.android.ui.detail.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.ui.detail.view.DetailStatusView;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.service.CircleService;
import com.lanvoro.android.util.ToastUtils;

import rx.Subscriber;

public class PostDetailPresenterImpl implements PostDetailPresenter {

    private DetailStatusView view;
    private CircleService service = new CircleServiceImpl();

    public PostDetailPresenterImpl(DetailStatusView view) {
        this.view = view;
    }

    /** The post with the signed-in user's like and favorite state. */
    @Override
    public void loadDetail(String modId, String topicId) {
        // A full Subscriber is used here. onNext does the work, onError shows a toast, and
        // completion needs no handling.
        service.getPost(App.uid, modId, topicId).subscribe(new Subscriber<PostsEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(App.getAppContext(), e.getMessage());
            }

            @Override
            public void onNext(PostsEntity post) {
                view.showPost(post);
            }
        });
    }
}
