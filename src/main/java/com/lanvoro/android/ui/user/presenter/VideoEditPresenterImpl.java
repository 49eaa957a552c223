package com.lanvoro.android.ui.user.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.user.view.VideoEditView;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class VideoEditPresenterImpl implements VideoEditPresenter {

    private VideoEditView view;
    private UserService userService;
    private Handler main = new Handler(Looper.getMainLooper());

    public VideoEditPresenterImpl(VideoEditView view) {
        this.view = view;
        this.userService = new SocialRepositoryImpl();
    }

    @Override
    public boolean checkTitle(String title) {
        if (TextUtils.isEmpty(title.trim())) {
            view.showToast("请输入视频标题");
            return false;
        }
        return true;
    }

    /**
     * Uploads the video (reporting progress) and the cover with one upload token, then publishes
     * them: a verification video when the form's type is "AUTH". Upload errors end in
     * onUploadFailed, a refused publish in onServerFailed.
     */
    @Override
    public void uploadVideo(final File video, final File cover, final String title, final long duration) {
        Observable<String> token = TextUtils.isEmpty(App.uploadToken)
                ? new AppServiceImpl().fetchConfig().map(new Func1<ResultEntity<String>, String>() {
            @Override
            public String call(ResultEntity<String> result) {
                return result.getData();
            }
        }) : Observable.just(App.uploadToken);
        token.flatMap(new Func1<String, Observable<String[]>>() {
            @Override
            public Observable<String[]> call(final String uploadToken) {
                return userService.upload(uploadToken, System.currentTimeMillis() + "_" + video.getName(), progressBody(video))
                        .flatMap(new Func1<String, Observable<String[]>>() {
                            @Override
                            public Observable<String[]> call(final String videoUrl) {
                                return userService.upload(uploadToken, System.currentTimeMillis() + "_" + cover.getName(),
                                        RequestBody.create(MediaType.parse("image/jpeg"), cover))
                                        .map(new Func1<String, String[]>() {
                                            @Override
                                            public String[] call(String coverUrl) {
                                                return new String[]{videoUrl, coverUrl};
                                            }
                                        });
                            }
                        });
            }
        }).subscribe(new Subscriber<String[]>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onUploadFailed();
            }

            @Override
            public void onNext(String[] urls) {
                publish(title, urls[0], urls[1], duration);
            }
        });
    }

    private void publish(String title, String videoUrl, String coverUrl, long duration) {
        userService.publishVideo(App.uid, App.token, title, videoUrl, coverUrl, String.valueOf(duration / 1000), view.getType())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onServerFailed();
                    }

                    @Override
                    public void onNext(String s) {
                        view.onUploadSuccess();
                    }
                });
    }

    /** The file as a request body that reports the bytes written to the view on the main thread. */
    private RequestBody progressBody(final File file) {
        final RequestBody body = RequestBody.create(MediaType.parse("video/mp4"), file);
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        final long current = written;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                view.onProgress(total == 0 ? "100%" : 100 * current / total + "%", current, total);
                            }
                        });
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }
}
