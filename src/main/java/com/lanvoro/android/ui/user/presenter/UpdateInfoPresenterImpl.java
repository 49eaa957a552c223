package com.lanvoro.android.ui.user.presenter;

import com.google.gson.Gson;
import com.lanvoro.android.App;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.SocialRepositoryImpl;
import com.lanvoro.android.ui.service.AccountService;
import com.lanvoro.android.ui.service.UserService;
import com.lanvoro.android.ui.user.view.UpdateInfoView;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UserManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class UpdateInfoPresenterImpl implements UpdateInfoPresenter {

    private UpdateInfoView view;
    private AccountService accountService = new AccountRepositoryImpl();
    private UserService userService = new SocialRepositoryImpl();

    public UpdateInfoPresenterImpl(UpdateInfoView view) {
        this.view = view;
    }

    /** Uploads the file at getAvatarPath() with a fresh upload token. */
    @Override
    public void uploadAvatar() {
        final File file = new File(view.getAvatarPath());
        new AppServiceImpl().fetchConfig().flatMap(new Func1<ResultEntity<String>, Observable<String>>() {
            @Override
            public Observable<String> call(ResultEntity<String> token) {
                return userService.upload(token.getData(), file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(App.getInstance(), "头像上传失败");
            }

            @Override
            public void onNext(String url) {
                view.onAvatarUploaded(url);
            }
        });
    }

    /** Saves avatar, birth date, area and introduction; the saved profile is kept as the user. */
    @Override
    public void updateInfo() {
        accountService.registerAccount(App.uid, App.token, null, null, view.getBirth(), view.getArea(), view.getIntroduction(),
                view.getAvatarUrl()).subscribe(new Subscriber<UserEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(App.getInstance(), e.getMessage());
            }

            @Override
            public void onNext(UserEntity user) {
                UserManager.saveUserInfo(user);
                Gson gson = new Gson();
                view.onUpdateSuccess(gson.fromJson(gson.toJson(user), UserInfoEntity.class));
            }
        });
    }
}
