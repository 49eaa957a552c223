package com.lanvoro.android.ui.service;

import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.MessageEntity;
import com.lanvoro.android.entity.MineLikeListEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.UserEntity;

import java.util.List;

import rx.Observable;

/**
 * Parameter order differs between methods. getUserList and getFollowers take paging first, while
 * the others take user id and token first. Since all are strings or ints, a swap still compiles.
 */
public interface UserService {

    Observable<List<UserEntity>> getUserList(int page, int pageSize, String userId, String token);

    Observable<List<CircleListEntity>> getUserCircles(String userId, String token, int page, int pageSize);

    Observable<List<MessageEntity>> getMessages(String userId, String token, String market, int page, int pageSize);

    Observable<ResultEntity<String>> updateProfile(String userId, String token, String nickname, String avatar, String gender);

    Observable<String> sendFeedback(String userId, String token, String content, String grade, String resource, String mark);

    Observable<List<MineLikeListEntity>> getMyLikes(String userId, String token, int page, int pageSize);

    Observable<List<UserEntity>> getFollowers(int page, int pageSize, String userId, String token);
}
