/*
 * Backs the girl video player. It loads one video's detail for the current user and toggles
 * whether the user follows the video's author. Both requests send their failures to one shared
 * action. Results reach a GirlVideoView: the detail through showVideoDetail, and the new follow
 * state through onFocusChanged.
 */
package com.lanvoro.android.ui.main.girl.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.GirlVideoDetailEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.ui.main.girl.view.GirlVideoView;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.VideoRepositoryImpl;
import com.lanvoro.android.util.ToastUtils;

import rx.functions.Action1;

public class GirlVideoPresenterImpl implements GirlVideoPresenter {

    private GirlVideoView view;
    /**
     * The error handler for both requests. It only toasts the message, and the view is not called.
     */
    private Action1<Throwable> failed = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            ToastUtils.show(App.getAppContext(), e.getMessage());
        }
    };

    public GirlVideoPresenterImpl(GirlVideoView view) {
        this.view = view;
    }

    @Override
    public void loadVideoDetail(String videoId) {
        // The view hears that the request has started before the detail request is subscribed.
        view.onRequestStart();
        new VideoRepositoryImpl().getGirlVideoDetail(App.uid, videoId).subscribe(new Action1<GirlVideoDetailEntity>() {
            @Override
            public void call(GirlVideoDetailEntity detail) {
                view.showVideoDetail(detail);
            }
        }, failed);
    }

    @Override
    public void changeFocus(String curState, String uid) {
        // curState "1" sends action 0. Any other value, null included, sends 1.
        final int action = "1".equals(curState) ? 0 : 1;
        new AppServiceImpl().postAction(App.uid, App.token, uid, action).subscribe(new Action1<ResultEntity>() {
            @Override
            public void call(ResultEntity result) {
                if ("1".equals(result.getStatus())) {
                    // The view gets the action as text, "0" or "1". For any other status only the
                    // server's message is toasted.
                    view.onFocusChanged(String.valueOf(action));
                } else {
                    ToastUtils.show(App.getAppContext(), result.getMsg());
                }
            }
        }, failed);
    }
}
