/*
 * Lists, adds and supports tucaos through NewsService. loadTucaos hands the list to the view.
 * addTucao and support both go through save, which shows the server message and, on status "1",
 * asks a view, if there is one, to reload. Every request error goes to the shared failed action.
 */
package com.lanvoro.android.ui.detail.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.TucaoEntity;
import com.lanvoro.android.ui.detail.view.TucaoView;
import com.lanvoro.android.ui.remote.NewsServiceImpl;
import com.lanvoro.android.ui.service.NewsService;
import com.lanvoro.android.util.ToastUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Without a view (the home list) a saved tucao or support is only confirmed by a toast.
 */
public class DetailModelImpl implements DetailModel {

    private TucaoView view;
    private NewsService service = new NewsServiceImpl();
    /**
     * A single error handler shared by every request: it shows the exception message as a toast.
     */
    private Action1<Throwable> failed = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            ToastUtils.show(App.getAppContext(), e.getMessage());
        }
    };

    public DetailModelImpl() {
        // With no view, save only shows toasts and skips the reload.
        this(null);
    }

    public DetailModelImpl(TucaoView view) {
        this.view = view;
    }

    @Override
    public void loadTucaos(String modId, String newsId) {
        service.getTucaos(modId, newsId).subscribe(new Action1<List<TucaoEntity>>() {
            @Override
            public void call(List<TucaoEntity> list) {
                view.showTucaos(list);
            }
        }, failed);
    }

    @Override
    public void addTucao(String modId, String newsId, String content) {
        save(service.addTucao(App.uid, App.token, modId, newsId, content));
    }

    @Override
    public void support(String modId, String newsId, String topicId, int likeCount) {
        // The request carries the signed-in uid and token together with topicId.
        save(service.supportTucao(App.uid, App.token, topicId));
    }

    private void save(Observable<ResultEntity<String>> request) {
        request.subscribe(new Action1<ResultEntity<String>>() {
            @Override
            public void call(ResultEntity<String> result) {
                // The server message is shown whether or not the status is "1".
                ToastUtils.show(App.getAppContext(), result.getMsg());
                if ("1".equals(result.getStatus()) && view != null) {
                    // true asks the view to reload the list so it shows the new tucao or the new
                    // support count.
                    view.loadTucaos(true);
                }
            }
        }, failed);
    }
}
