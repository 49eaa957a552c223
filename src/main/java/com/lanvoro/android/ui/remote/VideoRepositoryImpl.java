/*
 * Turns the video listing and detail endpoints of ApiService into Observables for VideoService
 * callers. The first five methods wrap each reply in Observable.create and fail only when data is
 * null, each with a fixed message that drops the server's msg. The last five hand their request to
 * a private data helper, which decides on status "1" and keeps msg as the error text. No fields
 * are kept, and every method returns a new chain that runs its request on the io scheduler and
 * delivers results on the Android main thread.
 */
package com.lanvoro.android.ui.remote;

import com.lanvoro.android.entity.GirlVideoDetailEntity;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.HomeEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.entity.VideoShortEntity;
import com.lanvoro.android.http.RetrofitClient;
import com.lanvoro.android.ui.service.VideoService;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class VideoRepositoryImpl implements VideoService {
    @Override
    public Observable<List<VideoEntity>> getVideoList(int cateId, int page, int pageSize) {
        // cateId, page and pageSize are forwarded without checks, so any range limits depend on the
        // server.
        return RetrofitClient.getApiService().getVideosByCid(cateId, page, pageSize).flatMap(new rx.functions.Func1<ResultEntity<List<VideoEntity>>, Observable<List<VideoEntity>>>() {
            @Override
            public Observable<List<VideoEntity>> call(final ResultEntity<List<VideoEntity>> result) {
                return Observable.create(new Observable.OnSubscribe<List<VideoEntity>>() {
                    @Override
                    public void call(Subscriber<? super List<VideoEntity>> subscriber) {
                        if (result.getData() == null) {
                            subscriber.onError(new Exception("获取分类视频详情失败"));
                        } else {
                            subscriber.onNext(result.getData());
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * offset and pageSize are Strings forwarded unchanged, unlike the int paging of getVideoList.
     */
    @Override
    public Observable<List<HomeEntity>> getRecommended(String offset, String pageSize) {
        return RetrofitClient.getApiService().getRecommendVideos(offset, pageSize).flatMap(new rx.functions.Func1<ResultEntity<List<HomeEntity>>, Observable<List<HomeEntity>>>() {
            @Override
            public Observable<List<HomeEntity>> call(final ResultEntity<List<HomeEntity>> result) {
                return Observable.create(new Observable.OnSubscribe<List<HomeEntity>>() {
                    @Override
                    public void call(Subscriber<? super List<HomeEntity>> subscriber) {
                        if (result.getData() == null) {
                            // getHotVideos uses this same fixed text, so the two failures read
                            // alike.
                            subscriber.onError(new Exception("获取所有明星视频失败"));
                        } else {
                            subscriber.onNext(result.getData());
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Calls refreshVideos with the same String paging and the same reduction as getRecommended.
     */
    @Override
    public Observable<List<HomeEntity>> getHotVideos(String offset, String pageSize) {
        return RetrofitClient.getApiService().refreshVideos(offset, pageSize).flatMap(new rx.functions.Func1<ResultEntity<List<HomeEntity>>, Observable<List<HomeEntity>>>() {
            @Override
            public Observable<List<HomeEntity>> call(final ResultEntity<List<HomeEntity>> result) {
                return Observable.create(new Observable.OnSubscribe<List<HomeEntity>>() {
                    @Override
                    public void call(Subscriber<? super List<HomeEntity>> subscriber) {
                        if (result.getData() == null) {
                            subscriber.onError(new Exception("获取所有明星视频失败"));
                        } else {
                            subscriber.onNext(result.getData());
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<VideoShortEntity> getShortVideo(String userId, String topicId) {
        // Both arguments are Strings and are passed by position, so a caller that swaps userId and
        // topicId is not caught here.
        return RetrofitClient.getApiService().getVideoInfo(userId, topicId).flatMap(new rx.functions.Func1<ResultEntity<VideoShortEntity>, Observable<VideoShortEntity>>() {
            @Override
            public Observable<VideoShortEntity> call(final ResultEntity<VideoShortEntity> result) {
                return Observable.create(new Observable.OnSubscribe<VideoShortEntity>() {
                    @Override
                    public void call(Subscriber<? super VideoShortEntity> subscriber) {
                        // A reply with data counts as success whatever its status.
                        if (result.getData() == null) {
                            subscriber.onError(new Exception("获取明星视频详情失败"));
                        } else {
                            subscriber.onNext(result.getData());
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Same shape as getShortVideo, including its error text, but it calls getLangVideoInfo and
     * yields a VideoDetailEntity.
     */
    @Override
    public Observable<VideoDetailEntity> getVideoDetail(String userId, String topicId) {
        return RetrofitClient.getApiService().getLangVideoInfo(userId, topicId).flatMap(new rx.functions.Func1<ResultEntity<VideoDetailEntity>, Observable<VideoDetailEntity>>() {
            @Override
            public Observable<VideoDetailEntity> call(final ResultEntity<VideoDetailEntity> result) {
                return Observable.create(new Observable.OnSubscribe<VideoDetailEntity>() {
                    @Override
                    public void call(Subscriber<? super VideoDetailEntity> subscriber) {
                        if (result.getData() == null) {
                            subscriber.onError(new Exception("获取明星视频详情失败"));
                        } else {
                            subscriber.onNext(result.getData());
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<GirlVideoEntity>> getGirlVideos(int type, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getGirlVideos(type, page, pageSize));
    }

    /**
     * Same ApiService call and reduction as SocialRepositoryImpl.getUserGirlVideos, so the two
     * classes give the same result for the same arguments.
     */
    @Override
    public Observable<List<GirlVideoEntity>> getUserGirlVideos(String userId, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getUserGirlVideos(userId, page, pageSize));
    }

    @Override
    public Observable<GirlVideoDetailEntity> getGirlVideoDetail(String uid, String videoId) {
        return data(RetrofitClient.getApiService().getGirlVideoDetail(uid, videoId));
    }

    /**
     * point is a String. On status "1" the data String is emitted, and otherwise the error carries
     * msg.
     */
    @Override
    public Observable<String> givePoint(String uid, String token, String videoId, String point) {
        return data(RetrofitClient.getApiService().givePoint(uid, token, videoId, point));
    }

    /**
     * Calls ApiService.getUserVideos and yields VideoEntity items, whereas
     * SocialRepositoryImpl.getUserVideos calls getHomeVideos.
     */
    @Override
    public Observable<List<VideoEntity>> getUserVideos(String userId, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getUserVideos(userId, page, pageSize));
    }

    /** The reply's data; a reply whose status is not "1" becomes an error with the server's message. */
    private static <T> Observable<T> data(Observable<ResultEntity<T>> request) {
        // Same logic as SocialRepositoryImpl's helper but a separate copy, so changing one leaves
        // the other as it is. Status "1" with null data emits null through onNext, and a null
        // status takes the error branch.
        return request.flatMap(new rx.functions.Func1<ResultEntity<T>, Observable<T>>() {
            @Override
            public Observable<T> call(ResultEntity<T> result) {
                return "1".equals(result.getStatus()) ? Observable.just(result.getData())
                        : Observable.<T>error(new Exception(result.getMsg()));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }
}
