/*
 * Resolves how a video plays and reports to a PlayView. The page-address overload asks the server
 * for a parse address, then looks up that address joined with the page address. The id overload
 * turns an id and a quality into a source address. Server call failures only reach a toast.
 */
package com.lanvoro.android.ui.play.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.AnalysisUrl;
import com.lanvoro.android.ui.play.view.PlayView;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.util.ToastUtils;

import rx.functions.Action1;

public class PlayPresenterImpl implements PlayPresenter {

    private PlayView view;
    private AppService service = new AppServiceImpl();
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The error handler for both server calls. It toasts the message, and the view is not told.
     */
    private Action1<Throwable> failed = new Action1<Throwable>() {
        @Override
        public void call(Throwable e) {
            ToastUtils.show(App.getAppContext(), e.getMessage());
        }
    };

    public PlayPresenterImpl(PlayView view) {
        this.view = view;
    }

    /** The looked-up body is the quality; the lookup answers on a worker thread, the view hears on the main one. */
    @Override
    public void resolvePlayUrl(final String pageUrl) {
        service.parseVideoUrl(pageUrl, null).subscribe(new Action1<AnalysisUrl>() {
            @Override
            public void call(AnalysisUrl analysisUrl) {
                // Example: parse address A and page address P give the lookup address A followed
                // by P, joined with no separator.
                service.resolveUrlAsync(analysisUrl.getAnalysisUrl() + pageUrl, new AppService.UrlCallback() {
                    @Override
                    public void onResult(final String result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.onQualitySelected(result);
                            }
                        });
                    }
                });
            }
        }, failed);
    }

    /** An empty quality (nothing found for the page) asks for the video's own address. */
    @Override
    public void resolvePlayUrl(String videoId, String quality) {
        // TextUtils.isEmpty is also true for null, so both null and "" are sent as null.
        service.getRealPlayUrl(videoId, TextUtils.isEmpty(quality) ? null : quality).subscribe(new Action1<AnalysisUrl>() {
            @Override
            public void call(AnalysisUrl analysisUrl) {
                // Only the source address is passed on to the view.
                view.onPlayUrlResolved(analysisUrl.getSourceUrl());
            }
        }, failed);
    }
}
