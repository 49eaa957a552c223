/*
 * Sends reports of points tasks and plays to AppServiceImpl, tagged with the App's uid and token.
 * Both calls are fire-and-forget: the reply and any error are dropped.
 */
package com.lanvoro.android.mvp.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.service.AppService;

import rx.functions.Action1;

/** Nothing is recorded for a visitor who is not signed in. */
public class PlayRecordPresenterImpl implements PlayRecordPresenter {

    private AppService service = new AppServiceImpl();
    /**
     * Shared by both calls; the server's reply is ignored.
     */
    private Action1<ResultEntity<String>> done = new Action1<ResultEntity<String>>() {
        @Override
        public void call(ResultEntity<String> result) {
        }
    };
    /**
     * Swallows errors, because a subscribe with no error action makes RxJava 1 raise
     * OnErrorNotImplementedException when the request fails.
     */
    private Action1<Throwable> failed = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
        }
    };

    @Override
    public void reportTask(int type) {
        if (App.isLogin) {
            // The type goes to the server as given; the codes are listed on the interface.
            service.reportTask(App.uid, App.token, type).subscribe(done, failed);
        }
    }

    @Override
    public void recordPlay(String modId, String topicId) {
        if (App.isLogin) {
            service.recordPlay(App.uid, App.token, modId, topicId).subscribe(done, failed);
        }
    }
}
