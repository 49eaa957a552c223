package com.lanvoro.android.common.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.service.AppService;

import rx.functions.Actions;

/**
 * Tells the server that the signed-in user did a points task (8: published a post), so the task
 * state it hands out is up to date.
 */
public class RefreshPresenter {

    private AppService service = new AppServiceImpl();

    public void postRefresh(int type) {
        if (App.isLogin) {
            service.reportTask(App.uid, App.token, type).subscribe(Actions.empty(), Actions.empty());
        }
    }
}
