/*
 * Fetches a news article's detail for the signed-in user and passes it to DetailStatusView2. A
 * failed request shows its message as a toast, and the view receives nothing.
 */
package com.lanvoro.android.ui.detail.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.NewDetailEntity;
import com.lanvoro.android.ui.detail.view.DetailStatusView2;
import com.lanvoro.android.ui.remote.NewsServiceImpl;
import com.lanvoro.android.util.ToastUtils;

import rx.functions.Action1;

public class NewDetailPresenterImpl implements NewDetailPresenter {

    private DetailStatusView2 view;

    public NewDetailPresenterImpl(DetailStatusView2 view) {
        this.view = view;
    }

    @Override
    public void loadNewDetail(String newsId) {
        // A new NewsServiceImpl is created for each call; App.uid identifies the signed-in reader.
        new NewsServiceImpl().getNewsDetail(newsId, App.uid).subscribe(new Action1<NewDetailEntity>() {
            @Override
            public void call(NewDetailEntity entity) {
                view.setNewDetailInfo(entity);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ToastUtils.show(App.getAppContext(), e.getMessage());
            }
        });
    }
}
