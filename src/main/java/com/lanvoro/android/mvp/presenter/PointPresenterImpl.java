/*
 * Checks and spends the user's points on a video through VideoRepositoryImpl, keeping App's point
 * total in step with the server.
 */
package com.lanvoro.android.mvp.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.mvp.view.PointView;
import com.lanvoro.android.ui.remote.VideoRepositoryImpl;
import com.lanvoro.android.util.ToastUtils;

import rx.functions.Action1;

/** On success the user's points become what the server says is left; a refusal is shown as its message. */
public class PointPresenterImpl implements PointPresenter {

    private PointView view;

    public PointPresenterImpl(PointView view) {
        this.view = view;
    }

    @Override
    public boolean hasEnoughPoints(String point) {
        // Both strings must be whole numbers, or parseLong throws NumberFormatException. For
        // example, with 50 points held, "30" and "50" pass and "51" fails.
        return Long.parseLong(App.getPoints()) >= Long.parseLong(point);
    }

    @Override
    public void givePoint(String videoId, final String point) {
        new VideoRepositoryImpl().givePoint(App.uid, App.token, videoId, point).subscribe(new Action1<String>() {
            @Override
            public void call(String left) {
                // The new total is stored before the view is notified, so the view already reads
                // the updated points.
                App.setPoint(left);
                view.onGivePointSuccess(point);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // The view is not told about a failure.
                ToastUtils.show(App.getAppContext(), e.getMessage());
            }
        });
    }
}
