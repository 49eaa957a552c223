/*
 * Fetches comment pages through AppService and passes them to CommentView, and posts new comments.
 * The page field holds the last page received. It advances only when a reply arrives, so a failed
 * next-page request asks for the same page again. Failures are shown as toasts.
 */
package com.lanvoro.android.ui.detail.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.CommentInfoEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.detail.view.CommentView;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.util.ToastUtils;

import rx.functions.Action1;

/**
 * Pages through an item's comments (STATE_UP asks for the next page, any other state for the
 * first) and saves new comments and replies.
 */
public class CommentPresenterImpl implements CommentPresenter {

    private static final int PAGE_SIZE = 10;

    private CommentView view;
    private AppService service = new AppServiceImpl();
    private int page = 1;

    public CommentPresenterImpl(CommentView view) {
        this.view = view;
    }

    @Override
    public void loadComments(String modId, String topicId, final RefreshEnum state) {
        // With page 2, STATE_UP requests page 3; any other state requests page 1 and restarts
        // paging.
        final int next = state == RefreshEnum.STATE_UP ? page + 1 : 1;
        service.loadComments(App.uid, modId, topicId, next, PAGE_SIZE).subscribe(new Action1<CommentInfoEntity>() {
            @Override
            public void call(CommentInfoEntity info) {
                page = next;
                // hasMore is true only for a full page: 10 comments give true, 7 give false, and a
                // null list gives false.
                view.showComments(info.getList(), state, info.getList() != null && info.getList().size() >= PAGE_SIZE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ToastUtils.show(App.getAppContext(), e.getMessage());
            }
        });
    }

    @Override
    public void addComment(String modId, String topicId, String parentTopicId, String content, String toUid) {
        // Sends the signed-in uid and token from App, the fixed platform string "Android", and
        // null as the last argument.
        service.addComment(modId, topicId, parentTopicId, content, App.uid, toUid, "Android", App.token, null)
                .subscribe(new Action1<ResultEntity<String>>() {
                    @Override
                    public void call(ResultEntity<String> result) {
                        // Status "1" means the comment was saved, and the view then reloads.
                        // Because the constant comes first, a null status goes to the toast
                        // branch.
                        if ("1".equals(result.getStatus())) {
                            view.refresh();
                        } else {
                            ToastUtils.show(App.getAppContext(), result.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        ToastUtils.show(App.getAppContext(), e.getMessage());
                    }
                });
    }
}
