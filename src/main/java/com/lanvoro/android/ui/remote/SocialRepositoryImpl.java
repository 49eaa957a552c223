package com.lanvoro.android.ui.remote;

import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.MessageEntity;
import com.lanvoro.android.entity.MineLikeListEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.http.RetrofitClient;
import com.lanvoro.android.ui.service.UserService;

import java.util.List;

import rx.b_2;
import rx.h;

/**
 * Each method passes its arguments, in the order shown, to one ApiService call, and every method
 * ends with the same .a(rx.a.b.a.a()).b(rx.e.a.a()) pair. All except updateProfile reduce the
 * ResultEntity to either its payload or an error built from the response.
 */
public class SocialRepositoryImpl implements UserService {
    @Override
    public b_2<List<UserEntity>> getUserList(int categoryId, int page, String userId, String token) {
        return RetrofitClient.getApiService().getMyFlowList(categoryId, page, userId, token).a(new rx.b.e<ResultEntity<List<UserEntity>>, b_2<List<UserEntity>>>() {
            @Override
            public b_2<List<UserEntity>> a(final ResultEntity<List<UserEntity>> result) {
                return b_2.a(new b_2.a<List<UserEntity>>() {
                    @Override
                    public void a(h<? super List<UserEntity>> subscriber) {
                        // Only a null data field counts as failure, and the status field is never
                        // read. An empty list is non-null, so it comes through as a normal result.
                        if (result.getData() == null) {
                            // If getMsg() returns null, string concatenation appends the text
                            // "null" to the fixed prefix.
                            subscriber.a(new Exception("获取我关注的人的数据失败" + result.getMsg()));
                        } else {
                            subscriber.a_(result.getData());
                            subscriber.q_();
                        }
                    }
                });
            }
        }).a(rx.a.b.a.a()).b(rx.e.a.a());
    }

    @Override
    public b_2<List<CircleListEntity>> getUserCircles(String userId, String token, int o_id, int append) {
        return RetrofitClient.getApiService().getTopicInfo(userId, token, o_id, append).a(new rx.b.e<ResultEntity<List<CircleListEntity>>, b_2<List<CircleListEntity>>>() {
            @Override
            public b_2<List<CircleListEntity>> a(final ResultEntity<List<CircleListEntity>> result) {
                return b_2.a(new b_2.a<List<CircleListEntity>>() {
                    @Override
                    public void a(h<? super List<CircleListEntity>> subscriber) {
                        if (result.getData() == null) {
                            // The server's message becomes the error text unchanged, so a null
                            // message gives an Exception whose message is null.
                            subscriber.a(new Exception(result.getMsg()));
                        } else {
                            subscriber.a_(result.getData());
                            subscriber.q_();
                        }
                    }
                });
            }
        }).a(rx.a.b.a.a()).b(rx.e.a.a());
    }

    @Override
    public b_2<List<MessageEntity>> getMessages(String userId, String token, String newid, int cs_type, int append) {
        return RetrofitClient.getApiService().getFanMessages(userId, token, newid, cs_type, append).a(new rx.b.e<ResultEntity<List<MessageEntity>>, b_2<List<MessageEntity>>>() {
            @Override
            public b_2<List<MessageEntity>> a(final ResultEntity<List<MessageEntity>> result) {
                return b_2.a(new b_2.a<List<MessageEntity>>() {
                    @Override
                    public void a(h<? super List<MessageEntity>> subscriber) {
                        if (result.getData() == null) {
                            subscriber.a(new Exception("获取粉丝数据失败"));
                        } else {
                            subscriber.a_(result.getData());
                            subscriber.q_();
                        }
                    }
                });
            }
        }).a(rx.a.b.a.a()).b(rx.e.a.a());
    }

    @Override
    public b_2<ResultEntity<String>> updateProfile(String userId, String token, String nickName, String avatar, String gender) {
        // The raw ResultEntity is passed on without any status or data check. Callers must read
        // the status themselves to see a failed update.
        return RetrofitClient.getApiService().deletePublicItem(userId, token, nickName, avatar, gender).a(rx.a.b.a.a()).b(rx.e.a.a());
    }

    @Override
    public b_2<String> sendFeedback(String userId, String token, String content, String email, String mobile, String time) {
        return RetrofitClient.getApiService().submitFeedback(userId, token, content, email, mobile, time).a(new rx.b.e<ResultEntity<String>, b_2<String>>() {
            @Override
            public b_2<String> a(final ResultEntity<String> result) {
                return b_2.a(new b_2.a<String>() {
                    @Override
                    public void a(h<? super String> subscriber) {
                        // Here success is decided by status alone, and the value passed on is
                        // getMsg(), not getData(). getStatus() must not be null, or equals throws
                        // NullPointerException before either branch runs.
                        if (result.getStatus().equals("1")) {
                            subscriber.a_(result.getMsg());
                            subscriber.q_();
                        } else {
                            subscriber.a(new Exception("提交反馈信息失败"));
                        }
                    }
                });
            }
        }).a(rx.a.b.a.a()).b(rx.e.a.a());
    }

    @Override
    public b_2<List<UserEntity>> getFollowers(int o_id, int append, String userId, String token) {
        return RetrofitClient.getApiService().getMyFans(o_id, append, userId, token).a(new rx.b.e<ResultEntity<List<UserEntity>>, b_2<List<UserEntity>>>() {
            @Override
            public b_2<List<UserEntity>> a(final ResultEntity<List<UserEntity>> result) {
                return b_2.a(new b_2.a<List<UserEntity>>() {
                    @Override
                    public void a(h<? super List<UserEntity>> subscriber) {
                        if (result.getData() == null) {
                            // This uses the same fixed text as getMessages, so the error alone
                            // does not show which of the two calls failed.
                            subscriber.a(new Exception("获取粉丝数据失败"));
                        } else {
                            subscriber.a_(result.getData());
                            subscriber.q_();
                        }
                    }
                });
            }
        }).a(rx.a.b.a.a()).b(rx.e.a.a());
    }

    @Override
    public b_2<List<MineLikeListEntity>> getMyLikes(String userId, String token, int o_id, int append) {
        return RetrofitClient.getApiService().getMyLikesList(userId, token, o_id, append).a(new rx.b.e<ResultEntity<List<MineLikeListEntity>>, b_2<List<MineLikeListEntity>>>() {
            @Override
            public b_2<List<MineLikeListEntity>> a(final ResultEntity<List<MineLikeListEntity>> result) {
                return b_2.a(new b_2.a<List<MineLikeListEntity>>() {
                    @Override
                    public void a(h<? super List<MineLikeListEntity>> subscriber) {
                        if (result.getData() == null) {
                            subscriber.a(new Exception("获取点赞人列表失败"));
                        } else {
                            subscriber.a_(result.getData());
                            subscriber.q_();
                        }
                    }
                });
            }
        }).a(rx.a.b.a.a()).b(rx.e.a.a());
    }
}
