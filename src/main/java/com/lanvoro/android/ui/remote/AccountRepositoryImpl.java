/*
 * Turns the account endpoints of ApiService (password login, social login, registration, password
 * changes, mobile binding and profile) into RxJava Observables for AccountService callers. Most
 * methods take the service from RetrofitClient, make one request, and flatMap the ResultEntity
 * into an inner Observable.create that emits one payload and completes, or emits one error. Six
 * methods treat a non-null data field as success and three treat status "1" as success, and the
 * two tests differ: the first ignores status, the second ignores whether data is null. Every chain
 * ends with the same scheduler pair, so the request runs on the io scheduler and results arrive on
 * the Android main thread. The class keeps no fields, each call builds a new chain, and the
 * reduction runs only after something subscribes.
 */
package com.lanvoro.android.ui.remote;

import cn.sharesdk.framework.PlatformDb;

import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.UserDetailEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.http.ApiService;
import com.lanvoro.android.http.RetrofitClient;
import com.lanvoro.android.ui.service.AccountService;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Each method wraps one ApiService call and reduces its ResultEntity to the payload or an error.
 * The exception is resetPassword, which returns the ResultEntity as is.
 */
public class AccountRepositoryImpl implements AccountService {
    /**
     * Sends the third-party profile held by platform, plus the separately supplied userIcon, to
     * snsLogin as a form map. The five keys are the field names the request carries, so renaming
     * one changes what the server receives. A null data field becomes an error with the same fixed
     * text that login uses, so a subscriber cannot tell the two failures apart by message.
     */
    @Override
    public Observable<UserEntity> loginWithPlatform(PlatformDb platform, String userIcon) {
        // A fresh service reference is fetched on each call; nothing is cached in this class.
        ApiService apiService = RetrofitClient.getApiService();
        Map<String, String> params = new HashMap<String, String>();
        params.put("sns_uid", platform.getUserId());
        params.put("platform", platform.getPlatformNname());
        params.put("nick_name", platform.getUserName());
        params.put("avatar", userIcon);
        params.put("gender", platform.getUserGender());
        // The reply is a single ResultEntity, and flatMap swaps it for an inner Observable, so the
        // subscriber sees either one UserEntity followed by completion or one error.
        // subscribeOn(io) at the end moves the subscription, and with it the request, off the
        // caller's thread, and observeOn(mainThread) delivers onNext and onError on the Android
        // main thread.
        return apiService.snsLogin(params).flatMap(new rx.functions.Func1<ResultEntity<UserEntity>, Observable<UserEntity>>() {
            @Override
            public Observable<UserEntity> call(final ResultEntity<UserEntity> result) {
                return Observable.create(new Observable.OnSubscribe<UserEntity>() {
                    @Override
                    public void call(Subscriber<? super UserEntity> subscriber) {
                        // Only data is tested, so a reply that carries a user counts as success
                        // whatever its status, and the server's msg is not used in the error.
                        if (result.getData() == null) {
                            subscriber.onError(new Throwable("密码错误"));
                        } else {
                            subscriber.onNext(result.getData());
                            // onCompleted must follow onNext, or flatMap never completes and
                            // subscribers never see completion.
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Fetches through getPersonalInfo. A null data field becomes an Exception with fixed text, and
     * the server's msg is dropped.
     */
    @Override
    public Observable<UserDetailEntity> getUserDetail(String userId) {
        return RetrofitClient.getApiService().getPersonalInfo(userId).flatMap(new rx.functions.Func1<ResultEntity<UserDetailEntity>, Observable<UserDetailEntity>>() {
            @Override
            public Observable<UserDetailEntity> call(final ResultEntity<UserDetailEntity> result) {
                return Observable.create(new Observable.OnSubscribe<UserDetailEntity>() {
                    @Override
                    public void call(Subscriber<? super UserDetailEntity> subscriber) {
                        if (result.getData() == null) {
                            subscriber.onError(new Exception("请求推荐明星详情错误"));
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
     * account and pwd are passed in that order as the positional arguments of ApiService.login.
     * The reduction matches loginWithPlatform, including the shared error text.
     */
    @Override
    public Observable<UserEntity> login(String account, String pwd) {
        return RetrofitClient.getApiService().login(account, pwd).flatMap(new rx.functions.Func1<ResultEntity<UserEntity>, Observable<UserEntity>>() {
            @Override
            public Observable<UserEntity> call(final ResultEntity<UserEntity> result) {
                return Observable.create(new Observable.OnSubscribe<UserEntity>() {
                    @Override
                    public void call(Subscriber<? super UserEntity> subscriber) {
                        if (result.getData() == null) {
                            subscriber.onError(new Throwable("密码错误"));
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
     * Nothing here inspects the reply, so a reply with any status arrives through onNext. onError
     * is reached only if the ApiService observable itself fails.
     */
    @Override
    public Observable<ResultEntity> resetPassword(String mobile, String code, String password) {
        return RetrofitClient.getApiService().resetPassword(mobile, code, password).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Success depends on status alone. A status "1" reply with a null data field emits null
     * through onNext, and any other status becomes an error with fixed text.
     */
    @Override
    public Observable<String> bindMobile(String userId, String token, String mobile, String code, String password) {
        return RetrofitClient.getApiService().bindMobile(userId, token, mobile, code, password).flatMap(new rx.functions.Func1<ResultEntity<String>, Observable<String>>() {
            @Override
            public Observable<String> call(final ResultEntity<String> result) {
                return Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // getStatus() is dereferenced directly, so status must be non-null. The
                        // data helpers in the other two files use "1".equals(...), which treats a
                        // null status as failure instead.
                        if (result.getStatus().equals("1")) {
                            subscriber.onNext(result.getData());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception("绑定手机号失败"));
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * All eight Strings go to updateUserInfo in this exact order, so swapped values are not
     * caught. On success the subscriber gets the UserEntity the server returns, not one built from
     * these arguments.
     */
    @Override
    public Observable<UserEntity> updateUserInfo(String userId, String token, String nickName, String gender, String birthDate, String birthPlace, String introduction, String avatar) {
        return RetrofitClient.getApiService().updateUserInfo(userId, token, nickName, gender, birthDate, birthPlace, introduction, avatar).flatMap(new rx.functions.Func1<ResultEntity<UserEntity>, Observable<UserEntity>>() {
            @Override
            public Observable<UserEntity> call(final ResultEntity<UserEntity> result) {
                return Observable.create(new Observable.OnSubscribe<UserEntity>() {
                    @Override
                    public void call(Subscriber<? super UserEntity> subscriber) {
                        if (result.getData() == null) {
                            // Here the error carries the server's msg. If msg is null, the
                            // Throwable's message is null too.
                            subscriber.onError(new Throwable(result.getMsg()));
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
     * On success this emits result.getMsg(), not data, and on failure the same msg becomes the
     * error text, so the caller receives the server's message in both cases.
     */
    @Override
    public Observable<String> checkMobile(String mobile) {
        return RetrofitClient.getApiService().checkMobile(mobile).flatMap(new rx.functions.Func1<ResultEntity<String>, Observable<String>>() {
            @Override
            public Observable<String> call(final ResultEntity<String> result) {
                return Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        if (result.getStatus().equals("1")) {
                            subscriber.onNext(result.getMsg());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Throwable(result.getMsg()));
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Reloads the record for userId and token through getUserInfo and reduces it on non-null data.
     */
    @Override
    public Observable<UserEntity> refreshUser(String userId, String token) {
        return RetrofitClient.getApiService().getUserInfo(userId, token).flatMap(new rx.functions.Func1<ResultEntity<UserEntity>, Observable<UserEntity>>() {
            @Override
            public Observable<UserEntity> call(final ResultEntity<UserEntity> result) {
                return Observable.create(new Observable.OnSubscribe<UserEntity>() {
                    @Override
                    public void call(Subscriber<? super UserEntity> subscriber) {
                        if (result.getData() == null) {
                            // The message is the fixed prefix followed directly by msg. With msg
                            // "abc" it reads prefix+"abc", and Java string concatenation turns a
                            // null msg into the text "null".
                            subscriber.onError(new Exception("获取个人信息失败" + result.getMsg()));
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
     * Sends mobile, password and code as a form map under the keys the register request carries,
     * including pass_word. HashMap keeps no order, so the order of the puts does not matter.
     */
    @Override
    public Observable<UserEntity> register(String mobile, String code, String password) {
        ApiService apiService = RetrofitClient.getApiService();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("pass_word", password);
        params.put("code", code);
        return apiService.register(params).flatMap(new rx.functions.Func1<ResultEntity<UserEntity>, Observable<UserEntity>>() {
            @Override
            public Observable<UserEntity> call(final ResultEntity<UserEntity> result) {
                return Observable.create(new Observable.OnSubscribe<UserEntity>() {
                    @Override
                    public void call(Subscriber<? super UserEntity> subscriber) {
                        if (result.getData() == null) {
                            // A null data field yields an error that carries the server's msg, so
                            // a rejected registration surfaces the server's own wording.
                            subscriber.onError(new Throwable(result.getMsg()));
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
     * Forwards userId, oldPassword and the new password in that order.
     */
    @Override
    public Observable<String> updatePassword(String userId, String oldPassword, String password) {
        return RetrofitClient.getApiService().updatePassword(userId, oldPassword, password).flatMap(new rx.functions.Func1<ResultEntity<String>, Observable<String>>() {
            @Override
            public Observable<String> call(final ResultEntity<String> result) {
                return Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // As in bindMobile, only status decides success. On failure the server
                        // message is replaced by a fixed text.
                        if (result.getStatus().equals("1")) {
                            subscriber.onNext(result.getData());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception("修改密码失败"));
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ResultEntity> checkSmsCode(String mobile, String code) {
        // The whole ResultEntity, as in resetPassword; the caller checks the status.
        return RetrofitClient.getApiService().checkSmsCode(mobile, code).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }
}
