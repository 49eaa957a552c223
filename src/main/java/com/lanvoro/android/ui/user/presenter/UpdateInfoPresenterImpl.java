/*
 * Edits the signed-in user's profile. uploadAvatar first gets an upload token from the app
 * service, then puts the image file on the upload host and returns the stored address through
 * onAvatarUploaded. The view is expected to hand that address back later through getAvatarUrl.
 * updateInfo sends the form fields with that address, saves the returned user, and gives the
 * screen a UserInfoEntity built from it.
 */
package com.lanvoro.android.ui.user.presenter;

import com.google.gson.Gson;
import com.lanvoro.android.http.UploadClient;
import com.lanvoro.android.App;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.service.AccountService;
import com.lanvoro.android.ui.user.view.UpdateInfoView;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UserManager;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;

import rx.Subscriber;

public class UpdateInfoPresenterImpl implements UpdateInfoPresenter {

    private UpdateInfoView view;
    private AccountService accountService = new AccountRepositoryImpl();
    private UploadManager uploadManager;

    public UpdateInfoPresenterImpl(UpdateInfoView view) {
        this.view = view;
        // A single upload manager is created per presenter and reused for every avatar upload.
        uploadManager = UploadClient.newUploadManager();
    }

    /** Uploads the file at getAvatarPath() to the upload host with a fresh upload token. */
    @Override
    public void uploadAvatar() {
        // The path is read when the upload starts, so a later change in the view does not affect
        // this upload.
        final File file = new File(view.getAvatarPath());
        new AppServiceImpl().getUploadToken().subscribe(new Subscriber<ResultEntity<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(App.getInstance(), "头像上传失败");
            }

            @Override
            public void onNext(ResultEntity<String> token) {
                // The file's own name is used as the storage key.
                uploadManager.put(file, file.getName(), token.getData(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The upload only counts when the response is OK and also has a body. The
                        // avatar address is its "url" field, or an empty string if that field is
                        // absent.
                        if (info.isOK() && response != null) {
                            view.onAvatarUploaded(response.optString("url"));
                        } else {
                            ToastUtils.show(App.getInstance(), "头像上传失败");
                        }
                    }
                }, null);
            }
        });
    }

    /** Saves avatar, birth date, area and introduction; the saved profile is kept as the user. */
    @Override
    public void updateInfo() {
        // The request uses the uid and token held in App. The two nulls leave those fields out of
        // this form.
        accountService.updateUserInfo(App.uid, App.token, null, null, view.getBirth(), view.getArea(), view.getIntroduction(),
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
                // The user is saved before the view is told, so anything the view reads from
                // UserManager is already current.
                UserManager.saveUserInfo(user);
                Gson gson = new Gson();
                // Serializing and parsing again copies the fields whose JSON names match from
                // UserEntity into a UserInfoEntity.
                view.onUpdateSuccess(gson.fromJson(gson.toJson(user), UserInfoEntity.class));
            }
        });
    }
}
