/*
 * Implements AppService by handing each call to the Retrofit API service from RetrofitClient. Each
 * call returns an RxJava 1 Observable whose request runs on the io scheduler and whose results
 * arrive on the Android main thread. Some methods return the server's ResultEntity envelope
 * unchanged, so the caller inspects status and data. Others flatMap the envelope into its payload,
 * emitting it and completing, or failing with an Exception when data is null or status is not "1".
 * resolveUrlAsync works differently: it fetches a URL on a new thread through fetchUrlContent and
 * readStream and reports the body to a callback.
 */
package com.lanvoro.android.ui.remote;

import com.lanvoro.android.entity.AnalysisUrl;
import com.lanvoro.android.entity.CommentInfoEntity;
import com.lanvoro.android.entity.DanmakuEntity;
import com.lanvoro.android.entity.LikeUserEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.VersionEntity;
import com.lanvoro.android.http.RetrofitClient;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no fields, so instances carry no state between calls and any instance behaves like any
 * other.
 */
public class AppServiceImpl implements AppService {

    @Override
    public Observable<VersionEntity> checkVersion() {
        // Each reply becomes a one-item Observable. Non-null data emits the VersionEntity and
        // completes, and null data fails with a fixed message. The status field is never read, so
        // any reply that carries a version object is emitted.
        return RetrofitClient.getApiService().checkVersion()
                .flatMap(new rx.functions.Func1<ResultEntity<VersionEntity>, Observable<VersionEntity>>() {
                    @Override
                    public Observable<VersionEntity> call(ResultEntity<VersionEntity> result) {
                        return Observable.create(new Observable.OnSubscribe<VersionEntity>() {
                            @Override
                            public void call(Subscriber<? super VersionEntity> subscriber) {
                                if (result.getData() == null){
                                    subscriber.onError(new Exception("用户点赞或取消点赞失败"));
                                }else {
                                    subscriber.onNext(result.getData());
                                    subscriber.onCompleted();
                                }
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultEntity> sendSmsCode(String mobile) {
        // Returns the raw envelope, so a server-side refusal still arrives through onNext and the
        // caller must read its status. subscribeOn(io) moves the request onto the io scheduler
        // wherever it sits in the chain. observeOn(main) makes onNext, onError and onCompleted
        // arrive on the Android main thread, so subscribers may touch views directly.
        return RetrofitClient.getApiService().sendSmsCode(mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<String> getFollowInfo(String userId, String toUid) {
        // Emits the follow info string taken from data. Null data fails with a fixed message, so
        // the server's msg never reaches the subscriber.
        return RetrofitClient.getApiService().getFollowInfo(userId, toUid)
                .flatMap(new rx.functions.Func1<ResultEntity<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(ResultEntity<String> result) {
                        return Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                if (result.getData() == null){
                                    subscriber.onError(new Exception("获取关注信息失败"));
                                }else {
                                    subscriber.onNext(result.getData());
                                    subscriber.onCompleted();
                                }
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultEntity> postAction(String userId, String token, String toUid, int actionType) {
        // Returns the raw envelope. actionType is forwarded unchanged and is not checked or mapped
        // here.
        return RetrofitClient.getApiService().postAction(userId, token, toUid, actionType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<CommentInfoEntity> loadComments(String userId, String modId, String topicId, int page, int pageSize) {
        // page and pageSize go straight into the request. Unwrapping fails only on null data, so a
        // reply with data but another status is still emitted.
        return RetrofitClient.getApiService().loadComments(userId, modId, topicId, page, pageSize)
                .flatMap(new rx.functions.Func1<ResultEntity<CommentInfoEntity>, Observable<CommentInfoEntity>>() {
                    @Override
                    public Observable<CommentInfoEntity> call(ResultEntity<CommentInfoEntity> result) {
                        return Observable.create(new Observable.OnSubscribe<CommentInfoEntity>() {
                            @Override
                            public void call(Subscriber<? super CommentInfoEntity> subscriber) {
                                if (result.getData() == null){
                                    subscriber.onError(new Exception("用户点赞或取消点赞失败"));
                                }else {
                                    subscriber.onNext(result.getData());
                                    subscriber.onCompleted();
                                }
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultEntity<String>> likeComment(String userId, String commentId, String type, String status) {
        // Returns the raw envelope. type and status are Strings forwarded as given, so the caller
        // supplies whatever values the API expects.
        return RetrofitClient.getApiService().likeComment(userId, commentId, type, status)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<String> sendDanmaku(String userId, String token, String content, String tagId, String videoTime) {

        // Here success is decided by status alone: status "1" emits data, even when data is null,
        // and completes. Any other status fails with a fixed message; for example, status "0" with
        // non-null data still fails.
        return RetrofitClient.getApiService().sendDanmaku(userId, token, content, tagId, videoTime)
                .flatMap(new rx.functions.Func1<ResultEntity<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(ResultEntity<String> result) {
                        return Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                if (result.getStatus().equals("1")){
                                    subscriber.onNext(result.getData());
                                    subscriber.onCompleted();
                                }else {
                                    subscriber.onError(new Exception("发送弹幕失败"));
                                }
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultEntity<String>> addComment(String modId, String topicId, String pid, String content, String uid,
                                                String toUid, String device, String token, String image) {

        // Returns the raw envelope. All nine parameters are Strings passed on in the order
        // declared, so a swapped pair such as uid and toUid compiles and is sent wrongly without
        // any error.
        return RetrofitClient.getApiService().addComment(modId, topicId, pid, content, uid, toUid, device, token, image)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Copies the stream into memory 100 bytes at a time until read returns -1, then returns
     * everything read. For a 250-byte body the reads return 100, 100 and 50 before -1, and an
     * empty stream yields an empty array. The stream is not closed here; closing it stays with the
     * caller.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[100];
        int len = 0;
        while ((len = inputStream.read(buffer, 0, 100)) > 0) {
            bout.write(buffer, 0, len);
        }
        return bout.toByteArray();
    }

    public static String fetchUrlContent(String path){

        // Starts empty so that any IOException ends with "" returned instead of an exception. A
        // malformed path counts as one, since MalformedURLException is an IOException.
        String result = "";
        HttpURLConnection conn = null;
        InputStream is = null;
        try{
            System.out.println("路径" + path);
            URL url = new URL(path);//封装了地址
            // path must use http or https, because only those schemes produce a connection that
            // this cast accepts.
            conn = (HttpURLConnection) url.openConnection();
            // The 5000 ms limit covers only establishing the connection; no read timeout is set
            // here.
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            is = conn.getInputStream();
            // For an HTTP error status such as 404, getInputStream throws an IOException, so such
            // replies also end with "" returned.
            byte[] byteData = readStream(is);
            // The body is decoded as UTF-8 whatever charset the response declares.
            result = new String(byteData, "UTF-8");
            System.out.println(result);
        }catch(IOException e){
            e.printStackTrace();
        }finally{
            // The stream is closed before the connection is disconnected, and each only if it was
            // created. A failure at new URL leaves both null and skips both, and a failing close
            // is printed rather than thrown.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;

    }
    @Override
    public void resolveUrlAsync(final String url, final UrlCallback callback) {
        // Starts a new, unpooled thread on each call and returns at once. onResult runs on that
        // background thread, not the main thread, so UI work inside it must be posted to the main
        // thread. After a failed fetch the callback still runs, with "".
        new Thread(new Runnable() {
            @Override
            public void run() {
                String s = fetchUrlContent(url);
                callback.onResult(s);
            }
        }).start();
    }

    @Override
    public Observable<ResultEntity<String>> getUploadToken() {
        // Returns the raw envelope, so the token is read from its data by the caller.
        return RetrofitClient.getApiService().getUploadToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<DanmakuEntity>> getDanmakuList(String videoCode) {
        // Unlike the other unwrapping methods, this emits data without checking status or null. A
        // subscriber may therefore receive a null list and has to handle that case itself.
        return RetrofitClient.getApiService().getDanmakuList(videoCode)
                .flatMap(new rx.functions.Func1<ResultEntity<List<DanmakuEntity>>, Observable<List<DanmakuEntity>>>() {
                    @Override
                    public Observable<List<DanmakuEntity>> call(ResultEntity<List<DanmakuEntity>> result) {
                        return Observable.create(new Observable.OnSubscribe<List<DanmakuEntity>>() {
                            @Override
                            public void call(Subscriber<? super List<DanmakuEntity>> subscriber) {

                                Logger.logError("--------------------2312312");
                                subscriber.onNext(result.getData());
                                subscriber.onCompleted();
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<AnalysisUrl> parseVideoUrl(String url, String vid) {
        // url and vid are not passed to the request
        return RetrofitClient.getApiService().parseVideoUrl()
                .flatMap(new rx.functions.Func1<ResultEntity<AnalysisUrl>, Observable<AnalysisUrl>>() {
                    @Override
                    public Observable<AnalysisUrl> call(ResultEntity<AnalysisUrl> result) {
                        return Observable.create(new Observable.OnSubscribe<AnalysisUrl>() {
                            @Override
                            public void call(Subscriber<? super AnalysisUrl> subscriber) {
                                // Succeeds only on status "1" and then emits data as is, possibly
                                // null. Any other status fails with a fixed message.
                                if (result.getStatus().equals("1")){
                                    subscriber.onNext(result.getData());
                                    subscriber.onCompleted();
                                }else {
                                    subscriber.onError(new Exception("获取解析视频地址失败"));
                                }
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<LikeUserEntity>> getLikeUsers(String modId, String topicId, String uid, int page, int pageSize) {

        // modId, topicId, uid and the paging values are forwarded unchanged. Only null data fails,
        // with a fixed message instead of the server's msg.
        return RetrofitClient.getApiService().getLikeUsers(modId, topicId, uid, page, pageSize)
                .flatMap(new rx.functions.Func1<ResultEntity<List<LikeUserEntity>>, Observable<List<LikeUserEntity>>>() {
                    @Override
                    public Observable<List<LikeUserEntity>> call(ResultEntity<List<LikeUserEntity>> result) {
                        return Observable.create(new Observable.OnSubscribe<List<LikeUserEntity>>() {
                            @Override
                            public void call(Subscriber<? super List<LikeUserEntity>> subscriber) {
                                if (result.getData() == null){
                                    subscriber.onError(new Exception("获取动态的点赞列表失败"));
                                }else {
                                    subscriber.onNext(result.getData());
                                    subscriber.onCompleted();
                                }
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultEntity<String>> likePost(String uid, String modId, String topicId, String token,
                                                        String status, String remark, String device, String toUid,
                                                        String image) {

        // Returns the raw envelope. The nine String parameters are forwarded in declared order, so
        // the same care over argument order applies as for addComment.
        return RetrofitClient.getApiService().likePost(uid, modId, topicId, token, status, remark, device, toUid, image)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<AnalysisUrl> getRealPlayUrl(String videoCode, String url) {
        // Uses the status rule: "1" emits the AnalysisUrl from data, and any other status fails
        // with a fixed message.
        return RetrofitClient.getApiService().getRealPlayUrl(videoCode, url)
                .flatMap(new rx.functions.Func1<ResultEntity<AnalysisUrl>, Observable<AnalysisUrl>>() {
                    @Override
                    public Observable<AnalysisUrl> call(ResultEntity<AnalysisUrl> result) {
                        return Observable.create(new Observable.OnSubscribe<AnalysisUrl>() {
                            @Override
                            public void call(Subscriber<? super AnalysisUrl> subscriber) {
                                if (result.getStatus().equals("1")){
                                    subscriber.onNext(result.getData());
                                    subscriber.onCompleted();
                                }else {
                                    subscriber.onError(new Exception("获取真实播放地址失败"));
                                }
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<String> addPageView(String modId, String topicId) {
        // On status "1" this emits the server's msg rather than data, so subscribers receive a
        // text. Other statuses fail with a fixed message.
        return RetrofitClient.getApiService().addPageView(modId, topicId)
                .flatMap(new rx.functions.Func1<ResultEntity<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(ResultEntity<String> result) {
                        return Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                if (result.getStatus().equals("1")){
                                    subscriber.onNext(result.getMsg());
                                    subscriber.onCompleted();
                                }else {
                                    subscriber.onError(new Exception("添加pv失败"));
                                }
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    // The four below return the raw ResultEntity, so the caller checks status and data.

    @Override
    public Observable<ResultEntity<String>> addFavorite(String uid, String token, String modId, String topicId) {
        return RetrofitClient.getApiService().addFavorite(uid, token, modId, topicId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultEntity<String>> cancelFavorite(String uid, String token, String modId, String topicId) {
        // Takes the same four arguments in the same order as addFavorite; only the endpoint
        // differs.
        return RetrofitClient.getApiService().cancelFavorite(uid, token, modId, topicId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultEntity<String>> reportTask(String uid, String token, int type) {
        return RetrofitClient.getApiService().reportTask(uid, token, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultEntity<String>> recordPlay(String uid, String token, String modId, String topicId) {
        return RetrofitClient.getApiService().recordPlay(uid, token, modId, topicId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
