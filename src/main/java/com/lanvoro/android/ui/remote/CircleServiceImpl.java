/*
 * Implements CircleService over the Retrofit API service, turning each reply into an RxJava
 * Observable that runs on the io scheduler and delivers on the Android main thread. Most methods
 * unwrap the ResultEntity payload and fail when data is null. The private data helper does this in
 * one place for the later methods, while the earlier ones spell out the same check inline with
 * Observable.create. createCircle alone returns the raw envelope. None of the unwrapping here
 * reads the status field, so a reply is accepted whenever it carries data.
 */
package com.lanvoro.android.ui.remote;

import com.lanvoro.android.entity.CircleEntity;
import com.lanvoro.android.entity.CircleGroupEntity;
import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.http.RetrofitClient;
import com.lanvoro.android.ui.service.CircleService;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no fields; every method builds its own Observable chain.
 */
public class CircleServiceImpl implements CircleService {

    @Override
    public Observable<List<CircleGroupEntity>> getCircleGroups(int page, int pageSize) {
        // Null data fails with the server's msg as the error text, so the subscriber sees the
        // server's own explanation. A null msg gives an Exception whose message is null.
        return RetrofitClient.getApiService().getCircleGroups(page, pageSize)
                .flatMap(new rx.functions.Func1<ResultEntity<List<CircleGroupEntity>>, Observable<List<CircleGroupEntity>>>() {
                    @Override
                    public Observable<List<CircleGroupEntity>> call(ResultEntity<List<CircleGroupEntity>> result) {
                        return Observable.create(new Observable.OnSubscribe<List<CircleGroupEntity>>() {
                            @Override
                            public void call(Subscriber<? super List<CircleGroupEntity>> subscriber) {
                                if (result.getData() == null){
                                    subscriber.onError(new Exception(result.getMsg()));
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

    /**
     * All three parameters are ints, so passing them to the API in the wrong order still compiles;
     * the order page, pageSize, type must be kept by hand.
     */
    @Override
    public Observable<List<EventEntity>> getEvents(int type, int page, int pageSize) {

        // the first argument is passed last
        return RetrofitClient.getApiService().getEvents(page, pageSize, type)
                .flatMap(new rx.functions.Func1<ResultEntity<List<EventEntity>>, Observable<List<EventEntity>>>() {
                    @Override
                    public Observable<List<EventEntity>> call(ResultEntity<List<EventEntity>> result) {
                        return Observable.create(new Observable.OnSubscribe<List<EventEntity>>() {
                            @Override
                            public void call(Subscriber<? super List<EventEntity>> subscriber) {
                                // Fails with a fixed message instead of the server's msg, unlike
                                // getCircleGroups.
                                if (result.getData() == null){
                                    subscriber.onError(new Exception("获取活动列表失败"));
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
    public Observable<CircleListEntity> getCircleInfo(String userId, String modId, String topicId) {
        return RetrofitClient.getApiService().getCircleInfo(userId, modId, topicId)
                .flatMap(new rx.functions.Func1<ResultEntity<CircleListEntity>, Observable<CircleListEntity>>() {
                    @Override
                    public Observable<CircleListEntity> call(ResultEntity<CircleListEntity> result) {
                        return Observable.create(new Observable.OnSubscribe<CircleListEntity>() {
                            @Override
                            public void call(Subscriber<? super CircleListEntity> subscriber) {
                                if (result.getData() == null){
                                    // The server's msg is appended to a fixed text; a null msg is
                                    // appended as the word null.
                                    subscriber.onError(new Exception("获取信息失败" + result.getMsg()));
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
    public Observable<List<CircleListEntity>> getCircleList(String userId, String groupId, String keyword, int page, int pageSize) {

        // groupId and keyword are forwarded as given, with no trimming or empty check. Null data
        // fails with the server's msg.
        return RetrofitClient.getApiService().getCircleList(userId, groupId, keyword, page, pageSize)
                .flatMap(new rx.functions.Func1<ResultEntity<List<CircleListEntity>>, Observable<List<CircleListEntity>>>() {
                    @Override
                    public Observable<List<CircleListEntity>> call(ResultEntity<List<CircleListEntity>> result) {
                        return Observable.create(new Observable.OnSubscribe<List<CircleListEntity>>() {
                            @Override
                            public void call(Subscriber<? super List<CircleListEntity>> subscriber) {
                                if (result.getData() == null){
                                    subscriber.onError(new Exception(result.getMsg()));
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
    public Observable<ResultEntity<String>> createCircle(String userId, String token, String type, String groupId, String videoPic,
                                                  String videoUrl, String videoTime, String voiceUrl, String voiceTime, String title, String content, String images) {
        // Returns the raw envelope. The twelve Strings are forwarded in declared order, so the
        // caller reads status to learn whether the circle was created.
        return RetrofitClient.getApiService().createCircle(userId, token, type, groupId, videoPic, videoUrl, videoTime, voiceUrl, voiceTime, title, content, images)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());

    }

    @Override
    public Observable<List<CircleEntity>> getCircles(int page, int pageSize) {
        // This method and the three below give the same emit-or-fail result as the inline methods
        // above, but through data.
        return data(RetrofitClient.getApiService().getCircles(page, pageSize));
    }

    @Override
    public Observable<List<PostsEntity>> getHotPosts(String userId, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getHotPosts(userId, page, pageSize));
    }

    @Override
    public Observable<List<PostsEntity>> getGroupPosts(String userId, String groupId, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getGroupPosts(userId, groupId, page, pageSize));
    }

    @Override
    public Observable<PostsEntity> getPost(String userId, String modId, String topicId) {
        // Emits a single PostsEntity, not a list; a missing post arrives as an error carrying the
        // server's msg.
        return data(RetrofitClient.getApiService().getPost(userId, modId, topicId));
    }

    /** The reply's data, or an error with the server's msg when it has none. */
    private static <T> Observable<T> data(Observable<ResultEntity<T>> request) {
        // Observable.just emits one item and completes, which matches onNext followed by
        // onCompleted in the inline methods. The helper also applies the scheduler pair, so the
        // public methods get the same threading without repeating it.
        return request.flatMap(new rx.functions.Func1<ResultEntity<T>, Observable<T>>() {
            @Override
            public Observable<T> call(ResultEntity<T> result) {
                // Only null data decides failure. For example, a reply with status "0" and a
                // non-null list is emitted, whereas the helper of the same name in NewsServiceImpl
                // would reject it.
                return result.getData() == null ? Observable.<T>error(new Exception(result.getMsg()))
                        : Observable.just(result.getData());
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
