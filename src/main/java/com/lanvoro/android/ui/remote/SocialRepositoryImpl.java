/*
 * Turns the profile, follow, fan, message, card, post and video endpoints of ApiService into
 * Observables for UserService callers. The earlier methods wrap each reply in their own
 * Observable.create: they test either for non-null data or for status "1", and most of them
 * replace the server's message with fixed text. From getMineInfo on, every method hands its
 * request to the private data helper, which decides on status alone and keeps the server's msg as
 * the error. The class holds no fields, so no call depends on an earlier one.
 */
package com.lanvoro.android.ui.remote;

import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.FansEntity;
import com.lanvoro.android.entity.FavoriteEntity;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.IntegralInfoEntity;
import com.lanvoro.android.entity.MineCardEntity;
import com.lanvoro.android.entity.MineFocusEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.entity.MessageEntity;
import com.lanvoro.android.entity.MineLikeListEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.entity.RoleUserEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.http.RetrofitClient;
import com.lanvoro.android.ui.service.UserService;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Each method passes its arguments, in the order shown, to one ApiService call, and every method
 * ends with the same observeOn(main thread).subscribeOn(io) pair. All except deleteTopic reduce the
 * ResultEntity to either its payload or an error built from the response.
 */
public class SocialRepositoryImpl implements UserService {
    /**
     * Calls getMyFlowList with page and pageSize first. getUserCircles and most later methods put
     * userId and token first instead.
     */
    @Override
    public Observable<List<UserEntity>> getUserList(int page, int pageSize, String userId, String token) {
        return RetrofitClient.getApiService().getMyFlowList(page, pageSize, userId, token).flatMap(new rx.functions.Func1<ResultEntity<List<UserEntity>>, Observable<List<UserEntity>>>() {
            @Override
            public Observable<List<UserEntity>> call(final ResultEntity<List<UserEntity>> result) {
                return Observable.create(new Observable.OnSubscribe<List<UserEntity>>() {
                    @Override
                    public void call(Subscriber<? super List<UserEntity>> subscriber) {
                        // An empty list is non-null and so counts as success. Only a missing data
                        // field fails, with the fixed prefix plus msg, and a null msg appends the
                        // text "null".
                        if (result.getData() == null) {
                            subscriber.onError(new Exception("获取我关注的人的数据失败" + result.getMsg()));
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
     * The error text is the server's msg alone, so its message may be null.
     */
    @Override
    public Observable<List<CircleListEntity>> getUserCircles(String userId, String token, int page, int pageSize) {
        return RetrofitClient.getApiService().getTopicInfo(userId, token, page, pageSize).flatMap(new rx.functions.Func1<ResultEntity<List<CircleListEntity>>, Observable<List<CircleListEntity>>>() {
            @Override
            public Observable<List<CircleListEntity>> call(final ResultEntity<List<CircleListEntity>> result) {
                return Observable.create(new Observable.OnSubscribe<List<CircleListEntity>>() {
                    @Override
                    public void call(Subscriber<? super List<CircleListEntity>> subscriber) {
                        if (result.getData() == null) {
                            subscriber.onError(new Exception(result.getMsg()));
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
     * type is a String here but an int in getFocusList and getFocusPosts, and it is passed through
     * unchanged. The fixed error text is the same one getFollowers uses.
     */
    @Override
    public Observable<List<MessageEntity>> getMessages(String userId, String token, String type, int page, int pageSize) {
        return RetrofitClient.getApiService().getFanMessages(userId, token, type, page, pageSize).flatMap(new rx.functions.Func1<ResultEntity<List<MessageEntity>>, Observable<List<MessageEntity>>>() {
            @Override
            public Observable<List<MessageEntity>> call(final ResultEntity<List<MessageEntity>> result) {
                return Observable.create(new Observable.OnSubscribe<List<MessageEntity>>() {
                    @Override
                    public void call(Subscriber<? super List<MessageEntity>> subscriber) {
                        if (result.getData() == null) {
                            subscriber.onError(new Exception("获取粉丝数据失败"));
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
     * Returns the typed ResultEntity without any reduction, so the subscriber must check its
     * status to learn whether the delete took effect. onError reports only failures of the request
     * itself.
     */
    @Override
    public Observable<ResultEntity<String>> deleteTopic(String userId, String token, String modId, String topicId, String device) {
        return RetrofitClient.getApiService().deletePublicItem(userId, token, modId, topicId, device).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * The six Strings reach submitFeedback in their declared order. On status "1" the subscriber
     * receives the server's msg rather than data, and any other status gives a fixed error text
     * and drops msg.
     */
    @Override
    public Observable<String> sendFeedback(String userId, String content, String deviceId, String title, String osVersion, String deviceModel) {
        return RetrofitClient.getApiService().submitFeedback(userId, content, deviceId, title, osVersion, deviceModel).flatMap(new rx.functions.Func1<ResultEntity<String>, Observable<String>>() {
            @Override
            public Observable<String> call(final ResultEntity<String> result) {
                return Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // status must be non-null here. data() below uses "1".equals, which treats
                        // a null status as failure.
                        if (result.getStatus().equals("1")) {
                            subscriber.onNext(result.getMsg());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception("提交反馈信息失败"));
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Calls getMyFans with page and pageSize first, the same order as getUserList.
     */
    @Override
    public Observable<List<UserEntity>> getFollowers(int page, int pageSize, String userId, String token) {
        return RetrofitClient.getApiService().getMyFans(page, pageSize, userId, token).flatMap(new rx.functions.Func1<ResultEntity<List<UserEntity>>, Observable<List<UserEntity>>>() {
            @Override
            public Observable<List<UserEntity>> call(final ResultEntity<List<UserEntity>> result) {
                return Observable.create(new Observable.OnSubscribe<List<UserEntity>>() {
                    @Override
                    public void call(Subscriber<? super List<UserEntity>> subscriber) {
                        if (result.getData() == null) {
                            subscriber.onError(new Exception("获取粉丝数据失败"));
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
     * Calls getMyLikesList with userId and token first. A null data field fails with fixed text.
     */
    @Override
    public Observable<List<MineLikeListEntity>> getMyLikes(String userId, String token, int page, int pageSize) {
        return RetrofitClient.getApiService().getMyLikesList(userId, token, page, pageSize).flatMap(new rx.functions.Func1<ResultEntity<List<MineLikeListEntity>>, Observable<List<MineLikeListEntity>>>() {
            @Override
            public Observable<List<MineLikeListEntity>> call(final ResultEntity<List<MineLikeListEntity>> result) {
                return Observable.create(new Observable.OnSubscribe<List<MineLikeListEntity>>() {
                    @Override
                    public void call(Subscriber<? super List<MineLikeListEntity>> subscriber) {
                        // An empty list passes this check; only a null list becomes an error.
                        if (result.getData() == null) {
                            subscriber.onError(new Exception("获取点赞人列表失败"));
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
     * data() tests status, not data, so a status "1" reply with a null data field emits null
     * instead of failing, unlike the inline checks above.
     */
    @Override
    public Observable<UserInfoEntity> getMineInfo(String userId, String token) {
        return data(RetrofitClient.getApiService().getMineInfo(userId, token));
    }

    @Override
    public Observable<IntegralInfoEntity> getIntegralInfo(String userId, String token) {
        return data(RetrofitClient.getApiService().getIntegralInfo(userId, token));
    }

    /**
     * ownerId is sent in the position where most methods here send a token, and no token is
     * passed.
     */
    @Override
    public Observable<List<MineCardEntity>> getCards(String userId, String ownerId, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getCards(userId, ownerId, page, pageSize));
    }

    /**
     * point travels as a String; no numeric check happens here.
     */
    @Override
    public Observable<String> addCard(String userId, String token, String title, String answer, String point) {
        return data(RetrofitClient.getApiService().addCard(userId, token, title, answer, point));
    }

    @Override
    public Observable<String> deleteCard(String userId, String token, String cardId) {
        return data(RetrofitClient.getApiService().deleteCard(userId, token, cardId));
    }

    @Override
    public Observable<List<FansEntity>> getFansRank(String userId, String token, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getFansRank(userId, token, page, pageSize));
    }

    /**
     * type is an int here and is forwarded as is.
     */
    @Override
    public Observable<List<MineFocusEntity>> getFocusList(String userId, String token, int type, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getFocusList(userId, token, type, page, pageSize));
    }

    @Override
    public Observable<List<FavoriteEntity>> getFavorites(String userId, String token, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getFavorites(userId, token, page, pageSize));
    }

    @Override
    public Observable<List<PostsEntity>> getMinePosts(String userId, String token, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getMinePosts(userId, token, page, pageSize));
    }

    @Override
    public Observable<List<GirlVideoEntity>> getMineVideos(String userId, String token, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getMineVideos(userId, token, page, pageSize));
    }

    /**
     * Unlike deleteTopic, the reply is reduced: status "1" emits the data String, and any other
     * status fails with msg.
     */
    @Override
    public Observable<String> deleteVideo(String userId, String token, String videoId) {
        return data(RetrofitClient.getApiService().deleteVideo(userId, token, videoId));
    }

    /**
     * All seven values, including duration and type, are Strings forwarded by position, so
     * mistakes in their order are not caught.
     */
    @Override
    public Observable<String> publishVideo(String userId, String token, String title, String videoUrl, String coverUrl, String duration,
                                           String type) {
        return data(RetrofitClient.getApiService().publishVideo(userId, token, title, videoUrl, coverUrl, duration, type));
    }

    /** The reply's data when its status is "1", else an error with the server's message. */
    private static <T> Observable<T> data(Observable<ResultEntity<T>> call) {
        // The ternary picks one inner Observable per reply. Status "1" with data [a, b] emits that
        // list once and then completes. Status "0" with msg "m" gives onError(Exception("m")), and
        // a null status takes the same branch because "1".equals(null) is false. RxJava 1 allows
        // Observable.just(null), so null data with status "1" reaches onNext. Because the
        // scheduler pair is applied here, the delegating methods return this result directly.
        return call.flatMap(new rx.functions.Func1<ResultEntity<T>, Observable<T>>() {
            @Override
            public Observable<T> call(ResultEntity<T> result) {
                return "1".equals(result.getStatus()) ? Observable.just(result.getData())
                        : Observable.<T>error(new Exception(result.getMsg()));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    // focus

    @Override
    public Observable<List<RoleUserEntity>> getRoleUsers(String userId, int role, int page, int pageSize) {
        // role is an int passed as is, and no token is sent.
        return data(RetrofitClient.getApiService().getRoleUsers(userId, role, page, pageSize));
    }

    /**
     * Both ids are forwarded without a token.
     */
    @Override
    public Observable<UserInfoEntity> getHomeInfo(String userId, String toUid) {
        return data(RetrofitClient.getApiService().getHomeInfo(userId, toUid));
    }

    @Override
    public Observable<List<PostsEntity>> getUserPosts(String userId, String toUid, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getUserPosts(userId, toUid, page, pageSize));
    }

    /**
     * Only toUid and the paging values are sent. VideoRepositoryImpl.getUserGirlVideos calls the
     * same ApiService method with the same reduction.
     */
    @Override
    public Observable<List<GirlVideoEntity>> getUserGirlVideos(String toUid, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getUserGirlVideos(toUid, page, pageSize));
    }

    /**
     * Calls getHomeVideos and yields VideoDetailEntity items. VideoRepositoryImpl.getUserVideos
     * calls ApiService.getUserVideos instead and yields VideoEntity items.
     */
    @Override
    public Observable<List<VideoDetailEntity>> getUserVideos(String toUid, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getHomeVideos(toUid, page, pageSize));
    }

    /**
     * toUid and cardId are forwarded as given. On status "1" the data String is emitted.
     */
    @Override
    public Observable<String> openCard(String userId, String token, String toUid, String cardId) {
        return data(RetrofitClient.getApiService().openCard(userId, token, toUid, cardId));
    }

    /**
     * type is an int, as in getFocusList, and is forwarded unchanged.
     */
    @Override
    public Observable<List<PostsEntity>> getFocusPosts(String userId, String token, int type, int page, int pageSize) {
        return data(RetrofitClient.getApiService().getFocusPosts(userId, token, type, page, pageSize));
    }
}
