/*
 * Presenter that implements DataCallback to drive a DanmakuView from AppServiceImpl's Rx calls.
 * Each callback starts one request and subscribes to it. Successes are pushed to the view;
 * failures are logged or, for sending, shown as a toast. onDataPair runs three steps: parse the
 * video URL, resolve the parsed URL with the key appended, then request the real play URL and show
 * its source URL. onDataUpdated skips the network and updates the like count directly.
 */
package com.lanvoro.android.ui.presenter.impl;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.AnalysisUrl;
import com.lanvoro.android.entity.DanmakuEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.ui.callback.DataCallback;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.view.DanmakuView;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.util.UserManager;

import java.util.List;

/**
 * 视频播放界面的presenter
 * 弹幕
 */
public class VideoPresenterImpl2 implements DataCallback {

    /**
     * Created in the constructor, one per presenter.
     */
    private AppService model;//接口实现类
    /**
     * Every result lands here, and the presenter keeps this reference for its lifetime.
     */
    private DanmakuView view;

    public VideoPresenterImpl2(DanmakuView view) {
        this.view = view;
        model = new AppServiceImpl();
    }

    /**
     * param goes straight to getDanmakuList. A delivered list is shown as is, and errors are only
     * logged.
     */
    @Override
    public void onDataLoaded(String param) {
        //获取弹幕列表
        model.getDanmakuList(param).subscribe(new rx.Subscriber<List<DanmakuEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(e.getMessage() + "---------获取视频弹幕失败--"+e);
            }

            @Override
            public void onNext(List<DanmakuEntity> danmakuEntities) {
                Logger.logError("---------获取视频弹幕成功");
                view.showDanmakus(danmakuEntities);
            }
        });
    }

    /**
     * videoUrl and key are final because the nested callbacks use them. The third step passes the
     * original videoUrl together with the resolved URL. Failures in the first and third steps are
     * logged, and UrlCallback here has only onResult.
     */
    @Override
    public void onDataPair(final String videoUrl, final String key) {
        model.parseVideoUrl(videoUrl, key).subscribe(new rx.Subscriber<AnalysisUrl>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.logError(e.getMessage() + "---------解析视频地址失败--" + e);
            }

            @Override
            public void onNext(AnalysisUrl analysisUrl) {
                Logger.logError(analysisUrl.getAnalysisUrl() + key);
                // The key is appended directly to the parsed URL, with no separator, before
                // resolving.
                model.resolveUrlAsync(analysisUrl.getAnalysisUrl()+ key, new AppService.UrlCallback() {
                    @Override
                    public void onResult(String resolvedUrl) {
                        model.getRealPlayUrl(videoUrl, resolvedUrl).subscribe(new rx.Subscriber<AnalysisUrl>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.logError(e.getMessage() + "---------获取真实播放地址失败--" + e);
                            }

                            @Override
                            public void onNext(AnalysisUrl analysisUrl) {
                                // Only the source URL reaches the view, through showMessage.
                                view.showMessage(analysisUrl.getSourceUrl());
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Sends with the stored uid and token. On success, the view gets the sent content with
     * isActivity false; on failure, it gets the danmaku_send_failed string as a toast.
     */
    @Override
    public void onDataTriple(final String content, String videoUrl, String videoTime) {
        //发送弹幕
        model.sendDanmaku(UserManager.getUid(), UserManager.getToken(), content, videoUrl, videoTime).subscribe(new rx.Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showToast(App.getInstance().getString(R.string.danmaku_send_failed));
            }

            @Override
            public void onNext(String s) {
                view.onCommentSent(content, false);
            }
        });
    }


    /**
     * Toggles the like: status "0" sends "1", and any other value sends "0". The view is updated
     * with that same toggled value only when the response status equals "1"; errors are ignored.
     * uid, vid, reason and remake pass through, while null and "Android" fill two fixed arguments.
     */
    @Override
    public void onDataDetails(final String uid, final String vid, final String status, String reason, String remake) {
        //修改点赞状态
        model.likePost(UserManager.getUid(), uid, vid, UserManager.getToken(), "0".equals(status) ? "1" : "0", null, "Android", reason, remake).subscribe(new rx.Subscriber<ResultEntity<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultEntity<String> stringResultEntity) {

                // getStatus() must return non-null here, since equals is called on it.
                if (stringResultEntity.getStatus().equals("1")) {
                    //更新点赞数量
                    view.updateLikeCount("0".equals(status) ? "1" : "0", false);
                }

            }
        });
    }


    /**
     * Only param1 is used: it goes to the view with isLike true, and param2 is ignored.
     */
    @Override
    public void onDataUpdated(String param1, String param2) {
        view.updateLikeCount(param1, true);
    }
}
