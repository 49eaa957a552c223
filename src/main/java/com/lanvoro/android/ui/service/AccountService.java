/*
 * Declares the account operations: password login, login from a platform account record,
 * registration, SMS-code and mobile checks, password reset and change, binding a mobile, and
 * reading or updating the user's profile. Each returns an RxJava Observable. Calls that yield a
 * user emit a UserEntity, while resetPassword and checkSmsCode hand back the raw ResultEntity
 * envelope for the caller to read.
 */
package com.lanvoro.android.ui.service;

import cn.sharesdk.framework.PlatformDb;

import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.UserDetailEntity;
import com.lanvoro.android.entity.UserEntity;

import rx.Observable;

public interface AccountService {

    Observable<UserEntity> loginWithPlatform(PlatformDb platformDb, String userIcon);

    Observable<UserDetailEntity> getUserDetail(String userId);

    Observable<UserEntity> login(String user, String password);

    Observable<ResultEntity> resetPassword(String mobile, String code, String password);

    Observable<String> bindMobile(String userId, String token, String mobile, String code, String password);

    Observable<UserEntity> updateUserInfo(String userId, String token, String nickName, String gender, String birthDate, String birthPlace,
                                    String introduction, String avatar);

    Observable<String> checkMobile(String mobile);

    Observable<UserEntity> refreshUser(String userId, String token);

    Observable<UserEntity> register(String mobile, String code, String password);

    Observable<String> updatePassword(String userId, String oldPassword, String password);

    Observable<ResultEntity> checkSmsCode(String mobile, String code);
}
