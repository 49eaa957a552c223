/*
 * Implements NewsService over the Retrofit API service, returning Observables that run requests on
 * the io scheduler and deliver on the Android main thread. The list and detail calls at the top
 * unwrap inline and fail only when data is null. The home-page calls go through the private data
 * helper, which also requires status "1". addTucao and supportTucao return the raw envelope for
 * the caller to inspect.
 */
package com.lanvoro.android.ui.remote;

import com.lanvoro.android.entity.CarouselEntity;
import com.lanvoro.android.entity.HomeEntity;
import com.lanvoro.android.entity.NewDetailEntity;
import com.lanvoro.android.entity.NewEntity;
import com.lanvoro.android.entity.RecommendEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.TucaoEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.http.RetrofitClient;
import com.lanvoro.android.ui.service.NewsService;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no fields; each method builds an independent Observable.
 */
public class NewsServiceImpl implements NewsService {

    @Override
    public Observable<List<HomeEntity>> getLatestNews(String offset, String pageSize) {

        // offset and pageSize are Strings forwarded unchanged. Null data fails with the server's
        // msg, and status is not read.
        return RetrofitClient.getApiService().getLatestNews(offset, pageSize)
                .flatMap(new rx.functions.Func1<ResultEntity<List<HomeEntity>>, Observable<List<HomeEntity>>>() {
                    @Override
                    public Observable<List<HomeEntity>> call(ResultEntity<List<HomeEntity>> result) {
                        return Observable.create(new Observable.OnSubscribe<List<HomeEntity>>() {
                            @Override
                            public void call(Subscriber<? super List<HomeEntity>> subscriber) {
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
    public Observable<List<HomeEntity>> getHotNews(String offset, String pageSize) {
        // Same unwrapping as getLatestNews, against a different endpoint.
        return RetrofitClient.getApiService().getHotNews(offset, pageSize)
                .flatMap(new rx.functions.Func1<ResultEntity<List<HomeEntity>>, Observable<List<HomeEntity>>>() {
                    @Override
                    public Observable<List<HomeEntity>> call(ResultEntity<List<HomeEntity>> result) {
                        return Observable.create(new Observable.OnSubscribe<List<HomeEntity>>() {
                            @Override
                            public void call(Subscriber<? super List<HomeEntity>> subscriber) {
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
    public Observable<NewDetailEntity> getNewsDetail(String code, String userId) {

        // Null data fails with a fixed message, so the server's msg is dropped.
        return RetrofitClient.getApiService().getNewsDetail(code, userId)
                .flatMap(new rx.functions.Func1<ResultEntity<NewDetailEntity>, Observable<NewDetailEntity>>() {
                    @Override
                    public Observable<NewDetailEntity> call(ResultEntity<NewDetailEntity> result) {
                        return Observable.create(new Observable.OnSubscribe<NewDetailEntity>() {
                            @Override
                            public void call(Subscriber<? super NewDetailEntity> subscriber) {
                                if (result.getData() == null){
                                    subscriber.onError(new Exception("获取明星视频详情失败"));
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

    // home

    @Override
    public Observable<List<CarouselEntity>> getCarousel() {
        // Goes through data, so an empty list with status "1" is emitted as an empty list, while
        // null data fails.
        return data(RetrofitClient.getApiService().getCarousel());
    }

    @Override
    public Observable<List<RecommendEntity>> getRecommendUsers(String type) {
        return data(RetrofitClient.getApiService().getRecommendUsers(type));
    }

    @Override
    public Observable<List<NewEntity>> getHomeNews(String uid, int page, int size) {
        // uid, page and size are forwarded as given; the helper applies the status and null
        // checks.
        return data(RetrofitClient.getApiService().getHomeNews(uid, page, size));
    }

    @Override
    public Observable<List<TucaoEntity>> getTucaos(String modId, String newsId) {
        return data(RetrofitClient.getApiService().getTucaos(modId, newsId));
    }

    @Override
    public Observable<ResultEntity<String>> addTucao(String uid, String token, String modId, String newsId, String content) {
        // Returns the raw envelope. The scheduler calls are chained on one line here but have the
        // same effect as elsewhere.
        return RetrofitClient.getApiService().addTucao(uid, token, modId, newsId, content)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultEntity<String>> supportTucao(String uid, String token, String tucaoId) {
        return RetrofitClient.getApiService().supportTucao(uid, token, tucaoId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<List<VideoDetailEntity>> getRelationVideos(String videoId) {
        // The helper unwraps the related videos, so a refusal arrives as an error carrying the
        // server's msg.
        return data(RetrofitClient.getApiService().getRelationVideos(videoId));
    }

    /** The reply's data, or an error with the server's msg when it refused. */
    private static <T> Observable<T> data(Observable<ResultEntity<T>> request) {
        return request.flatMap(new rx.functions.Func1<ResultEntity<T>, Observable<T>>() {
            @Override
            public Observable<T> call(ResultEntity<T> result) {
                // Both conditions must hold. Status "1" with null data fails, and so does status
                // "0" with a list. Because "1".equals is used, a null status takes the error
                // branch instead of throwing.
                return "1".equals(result.getStatus()) && result.getData() != null
                        ? Observable.just(result.getData()) : Observable.<T>error(new Exception(result.getMsg()));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }
}
